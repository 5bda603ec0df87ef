/*
 * Maps DeliveryQuoteError to and from one JSON string: fromJson passes the next string to
 * DeliveryQuoteError.fromRawValue, and toJson writes the wireValue property.
 */
package adapters

import app.model.DeliveryQuoteError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveryQuoteErrorAdapter: Adapter<DeliveryQuoteError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryQuoteError {
    // A null from the reader throws here, before fromRawValue sees any input.
    val rawValue = reader.nextString()!!
    return DeliveryQuoteError.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryQuoteError,
  ) {
    // Only the scalar is written; the caller writes the field name before calling this.
    writer.value(value.wireValue)
  }
}
