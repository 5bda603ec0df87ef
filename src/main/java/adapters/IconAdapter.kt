/*
 * Maps Icon to and from one JSON string: fromJson passes the next string to Icon.fromRawValue, and
 * toJson writes the rawValue property.
 */
package adapters

import app.model.Icon
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IconAdapter: Adapter<Icon> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Icon {
    // A null from the reader throws here instead of reaching fromRawValue.
    val rawValue = reader.nextString()!!
    return Icon.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Icon,
  ) {
    // Only the bare scalar is written, so the caller must write any field name first.
    writer.value(value.rawValue)
  }
}
