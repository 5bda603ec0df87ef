/*
 * Maps AlertType to and from one JSON string: fromJson hands the next string to
 * AlertType.fromValue, and toJson writes the value property.
 */
package adapters

import app.model.AlertType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AlertTypeAdapter : Adapter<AlertType> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      AlertType.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AlertType
  ) {
    // A bare scalar is written with no key, so the caller writes the field name first.
    writer.value(value.value)
  }
}
