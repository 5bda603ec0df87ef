/*
 * Serializes a removable element as the fields of a JSON object and refuses to decode one. Its id,
 * title and subtitle are all optional nullable strings, written in that order. Each field is
 * written through NullableStringAdapter wrapped in present(). An input with all three Absent
 * writes no keys.
 */
package adapters

import app.model.RemovableElementInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object RemovableElementInputAdapter : Adapter<RemovableElementInput> {
  /**
   * This type is write-only, so reading it always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovableElementInput =
  error("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RemovableElementInput
  ) {
    // Each field is written only when it is an Optional.Present. Otherwise both its name and its value
    // are left out.
    if (value.id is Optional.Present) {
      writer.name("id")
      // Present(null) writes an explicit null id, which differs from leaving the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.subtitle is Optional.Present) {
      writer.name("subtitle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subtitle)
    }
  }
}
