/*
 * Maps DeliveryStatus to and from one JSON string: fromJson passes the next string to
 * DeliveryStatus.fromRawValue, and toJson writes the wireValue property.
 */
package adapters

import app.model.DeliveryStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveryStatusAdapter: Adapter<DeliveryStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryStatus {
    // The non-null assertion throws when the reader yields null, before fromRawValue runs.
    val rawValue = reader.nextString()!!
    return DeliveryStatus.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryStatus,
  ) {
    // Only the bare scalar is written, so the caller must write any field name first.
    writer.value(value.wireValue)
  }
}
