/*
 * Turns a CreatePaymentSheetMutation into the JSON variables sent with it: toJson forwards to
 * write, which nests value.request as its own object through PaymentSheetRequestAdapter wrapped in
 * obj().
 */
package app.graphql.adapter

import adapters.PaymentSheetRequestAdapter
import app.api.operations.CreatePaymentSheetMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the payment sheet mutation's single variable, the order, under the "request" key.
 */
object CreatePaymentSheetVariablesAdapter: Adapter<CreatePaymentSheetMutation> {
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreatePaymentSheetMutation
    ) {
        // write starts with name(), so it must be called while the enclosing variables object is
        // already open on the writer.
        writer.name("request")
        PaymentSheetRequestAdapter.obj().toJson(writer, customScalarAdapters, value.request)
    }

    /**
     * Write-only: reading this input type always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePaymentSheetMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * toJson only forwards to write, so both entry points produce identical output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePaymentSheetMutation) = write(writer, customScalarAdapters, value)
}
