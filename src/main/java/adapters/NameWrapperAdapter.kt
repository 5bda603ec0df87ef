package adapters

import m5.Adapter
import m5.CustomScalarAdapters
import app.model.ProductType
import q5.JsonReader
import q5.JsonWriter

public object NameWrapperAdapter : Adapter<ProductType> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductType,
    ) {
        // Writes rawValue, the string fromJson passes back to fromRawValue, so both directions use
        // the same form.
        writer.value(`value`.rawValue)
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductType = ProductType.fromRawValue(reader.nextString()!!)
}
