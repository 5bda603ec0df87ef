/*
 * Maps NotificationMode to and from one JSON string: fromJson passes the next string to
 * NotificationMode.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.NotificationMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationModeAdapter: Adapter<NotificationMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationMode {
    // The non-null assertion fails fast on null, so fromRawValue only receives strings.
    val rawValue = reader.nextString()!!
    return NotificationMode.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationMode,
  ) {
    // A bare scalar is written with no key, so the caller writes the field name first.
    writer.value(value.rawValue)
  }
}
