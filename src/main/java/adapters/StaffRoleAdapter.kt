/*
 * Maps StaffRole to and from one JSON string: fromJson hands the next string to
 * StaffRole.fromValue, and toJson writes the value property.
 */
package adapters

import app.model.StaffRole
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StaffRoleAdapter : Adapter<StaffRole> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      StaffRole.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StaffRole
  ) {
    // A bare scalar is written with no key, so the caller writes the field name first.
    writer.value(value.value)
  }
}
