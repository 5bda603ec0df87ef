/*
 * Maps SoundEffect to and from one JSON string: fromJson hands the next string to
 * SoundEffect.fromValue, and toJson writes the value property.
 */
package adapters

import app.model.SoundEffect
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SoundEffectAdapter : Adapter<SoundEffect> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      SoundEffect.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SoundEffect
  ) {
    // Only the bare scalar is written, so the caller must write any field name first.
    writer.value(value.value)
  }
}
