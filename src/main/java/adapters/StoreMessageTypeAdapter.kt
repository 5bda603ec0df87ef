/*
 * Maps StoreMessageType to and from one JSON string: fromJson hands the next string to
 * StoreMessageType.fromValue, and toJson writes the value property.
 */
package adapters

import app.model.StoreMessageType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoreMessageTypeAdapter : Adapter<StoreMessageType> {
  /**
   * If the reader yields null, !! throws NullPointerException before fromValue runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      StoreMessageType.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoreMessageType
  ) {
    // Only the scalar is written here; the caller writes the field name before calling this.
    writer.value(value.value)
  }
}
