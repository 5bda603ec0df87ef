/*
 * Maps DeviceRole to and from one JSON string: fromJson passes the next string to
 * DeviceRole.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.DeviceRole
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeviceRoleAdapter: Adapter<DeviceRole> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceRole {
    // A null from the reader throws here rather than reaching DeviceRole.fromRawValue.
    val rawValue = reader.nextString()!!
    return DeviceRole.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceRole,
  ) {
    // A bare scalar is written with no key, so the caller writes the field name first.
    writer.value(value.rawValue)
  }
}
