package adapters

import m5.Adapter
import m5.CustomScalarAdapters
import app.model.PaymentCardBrand
import q5.JsonReader
import q5.JsonWriter

/**
 * Writes a brand as its rawValue string, the same form fromJson passes back to fromRawValue.
 */
public object IdWrapperAdapter : Adapter<PaymentCardBrand> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaymentCardBrand,
    ) {
        writer.value(`value`.rawValue)
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PaymentCardBrand = PaymentCardBrand.fromRawValue(reader.nextString()!!)
}
