/*
 * Maps APNSMode to and from one JSON string: fromJson hands the next string to APNSMode.fromValue,
 * and toJson writes the enum's value property.
 */
package adapters

import app.model.APNSMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object APNSModeAdapter : Adapter<APNSMode> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      APNSMode.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: APNSMode
  ) {
    // Only the bare scalar is written, so the caller must write any field name first.
    writer.value(value.value)
  }
}
