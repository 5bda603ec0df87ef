/*
 * Maps OrderStatus to and from one JSON string: fromJson passes the next string to
 * OrderStatus.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.OrderStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderStatusAdapter: Adapter<OrderStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderStatus {
    // A null from the reader throws here rather than reaching OrderStatus.fromRawValue.
    val rawValue = reader.nextString()!!
    return OrderStatus.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderStatus,
  ) {
    // Only the scalar is written; the caller writes the field name before calling this.
    writer.value(value.rawValue)
  }
}
