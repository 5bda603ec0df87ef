/*
 * Writes the input variable of the delivery quote mutation as a field named input and rejects any
 * attempt to read variables back.
 */
package app.graphql.adapter

import adapters.DeliveryQuoteInputAdapter
import app.api.operations.DeliveryQuoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the variables of [app.api.operations.DeliveryQuoteMutation]; reading is not supported.
 */
object CreateDeliveryQuoteVariablesAdapter : Adapter<DeliveryQuoteMutation> {
    /**
     * Variables are only ever written, so any attempt to read them back fails at once instead of
     * building a half-filled mutation.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryQuoteMutation {
        // It throws before consuming anything from the reader.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeliveryQuoteMutation,
    ) {
        // Only the field is written, not the enclosing braces, so the caller must already have
        // opened the variables object.
        writer.name("input")
        // obj() adds braces around the input itself, so the output reads "input":{...} inside the
        // object the caller opened.
        DeliveryQuoteInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
