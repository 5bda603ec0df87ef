/*
 * Maps ProductType to and from one JSON string: fromJson passes the next string to
 * ProductType.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.ProductType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductTypeAdapter : Adapter<ProductType> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductType,
    ) {
        // Writes rawValue, the string fromJson passes back to fromRawValue, so both directions use
        // the same form.
        writer.value(`value`.rawValue)
    }

    /**
     * A JSON null makes !! throw NullPointerException, so fromRawValue is only ever given a
     * string.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductType = ProductType.fromRawValue(reader.nextString()!!)
}
