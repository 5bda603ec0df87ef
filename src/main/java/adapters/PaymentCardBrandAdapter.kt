/*
 * Converts PaymentCardBrand between the enum and its rawValue string, carried as one JSON scalar.
 */
package adapters

import app.model.PaymentCardBrand
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes a brand as its rawValue string, the same form fromJson passes back to fromRawValue.
 */
public object PaymentCardBrandAdapter : Adapter<PaymentCardBrand> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaymentCardBrand,
    ) {
        writer.value(`value`.rawValue)
    }

    /**
     * A JSON null makes !! throw NullPointerException before fromRawValue runs, so a brand is
     * never built from null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PaymentCardBrand = PaymentCardBrand.fromRawValue(reader.nextString()!!)
}
