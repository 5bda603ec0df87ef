/*
 * Converts the result of the delivery quote mutation between JSON and the model. fromJson reads an
 * error value and a nested delivery object in any order. toJson writes both through write, which a
 * caller with an already open object can also use directly.
 */
package app.graphql.adapter

import adapters.DeliveryQuoteErrorAdapter
import app.api.operations.DeliveryQuoteMutation
import app.model.DeliveryQuoteError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the delivery quote result, in which both error and delivery are optional.
 */
object CreateDeliveryQuoteAdapter: Adapter<DeliveryQuoteMutation.CreateDeliveryQuote> {
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeliveryQuoteMutation.CreateDeliveryQuote
    ) {
        // Both fields are always written, as null when unset.
        writer.name("error")
        // error has no obj() layer, so DeliveryQuoteErrorAdapter reads and writes the value
        // itself. delivery adds obj() for the braces of its nested object.
        DeliveryQuoteErrorAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
        writer.name("delivery")
        DeliveryQuoteDeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.delivery )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeliveryQuoteMutation.CreateDeliveryQuote
    ) = write(writer, customScalarAdapters, value)

    /**
     * Index 0 is error and 1 is delivery, matching the when branches.
     */
    private val RESULT_NAMES =
            listOf(
                    "error",
                    "delivery"
            )

    /**
     * Neither field is required, so an object with neither key still yields a result with both
     * fields null. Nothing here enforces that exactly one of them is set.
     */
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): DeliveryQuoteMutation.CreateDeliveryQuote {
        var error: DeliveryQuoteError? = null
        var delivery: DeliveryQuoteMutation.Delivery? = null

        // The label makes break leave the while loop. The -1 that selectName returns at the end of
        // the object lands in the else branch.
        loop@ while (true) {
            when (reader.selectName(RESULT_NAMES)) {
                0 -> error = DeliveryQuoteErrorAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> delivery = DeliveryQuoteDeliveryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }

        }

        // Example: {"delivery":{...}} gives a null error and a set delivery, and {} gives both
        // null.
        return DeliveryQuoteMutation.CreateDeliveryQuote(
                error = error,
                delivery = delivery
        )
    }
}
