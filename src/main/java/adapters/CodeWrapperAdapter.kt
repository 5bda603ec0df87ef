package adapters

import m5.Adapter
import m5.CustomScalarAdapters
import app.model.ProductStatus
import q5.JsonReader
import q5.JsonWriter

public object CodeWrapperAdapter : Adapter<ProductStatus> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductStatus,
    ) {
        writer.value(`value`.rawValue)
    }

    /**
     * The !! throws if nextString returns null, so a status is never null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductStatus = ProductStatus.fromRawValue(reader.nextString()!!)
}
