/*
 * Converts OrderItemStatus to and from JSON for Apollo: fromJson reads a string and maps it
 * through fromRawValue, while toJson writes the status's rawValue, so both directions share one
 * raw form.
 */
package adapters

import app.model.OrderItemStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderItemStatusAdapter: Adapter<OrderItemStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderItemStatus {
    // The non-null assertion throws when the reader yields null, before fromRawValue runs.
    val rawValue = reader.nextString()!!
    // A value survives a write and read only if fromRawValue maps each rawValue back to its
    // status.
    return OrderItemStatus.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderItemStatus,
  ) {
    writer.value(value.rawValue)
  }
}
