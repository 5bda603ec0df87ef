/*
 * Maps DeliveryCancellationReason to and from one JSON string: fromJson passes the next string to
 * DeliveryCancellationReason.fromRawValue, and toJson writes the wireValue property.
 */
package adapters

import app.model.DeliveryCancellationReason
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveryCancellationReasonAdapter: Adapter<DeliveryCancellationReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryCancellationReason {
    // The non-null assertion fails fast on a null value, so fromRawValue only receives strings.
    val rawValue = reader.nextString()!!
    return DeliveryCancellationReason.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryCancellationReason,
  ) {
    // A bare scalar is written with no key, so the caller positions the writer by writing the
    // field name first.
    writer.value(value.wireValue)
  }
}
