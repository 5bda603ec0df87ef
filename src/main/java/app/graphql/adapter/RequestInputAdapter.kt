package app.graphql.adapter

import adapters.OrderInputAdapter
import app.api.operations.CreatePaymentSheetMutation
import m5.Adapter
import m5.CustomScalarAdapters
import m5.obj
import q5.JsonReader
import q5.JsonWriter

/**
 * Writes the payment sheet mutation's single variable, the order, under the "request" key.
 */
object RequestInputAdapter: Adapter<CreatePaymentSheetMutation> {
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreatePaymentSheetMutation
    ) {
        writer.name("request")
        OrderInputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
    }

    /**
     * Write-only: reading this input type always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePaymentSheetMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePaymentSheetMutation) = write(writer, customScalarAdapters, value)
}
