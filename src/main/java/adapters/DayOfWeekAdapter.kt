/*
 * Maps DayOfWeek to and from one JSON string: fromJson passes the next string to
 * DayOfWeek.fromRawValue, and toJson writes the wireValue property.
 */
package adapters

import app.model.DayOfWeek
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DayOfWeekAdapter: Adapter<DayOfWeek> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DayOfWeek {
    // A null from the reader throws here rather than reaching DayOfWeek.fromRawValue.
    val rawValue = reader.nextString()!!
    return DayOfWeek.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DayOfWeek,
  ) {
    // Only the bare scalar is written, so the caller must write any field name first.
    writer.value(value.wireValue)
  }
}
