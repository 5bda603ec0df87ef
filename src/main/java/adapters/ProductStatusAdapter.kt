/*
 * Maps ProductStatus to and from one JSON string: fromJson passes the next string to
 * ProductStatus.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.ProductStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductStatusAdapter : Adapter<ProductStatus> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductStatus,
    ) {
        // Only the bare scalar is written, so the caller must write any field name first.
        writer.value(`value`.rawValue)
    }

    /**
     * The !! throws if nextString returns null, so a status is never null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductStatus = ProductStatus.fromRawValue(reader.nextString()!!)
}
