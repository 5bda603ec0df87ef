/*
 * Maps PushTokenTarget to and from one JSON string: fromJson hands the next string to
 * PushTokenTarget.fromValue, and toJson writes the value property.
 */
package adapters

import app.model.PushTokenTarget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PushTokenTargetAdapter : Adapter<PushTokenTarget> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      PushTokenTarget.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PushTokenTarget
  ) {
    // A bare scalar is written with no key, so the caller writes the field name first.
    writer.value(value.value)
  }
}
