/*
 * Lets Apollo read and write the UserGroup enum as one JSON string token. Unlike the other enum
 * adapters in this package, it is public rather than internal.
 */
package adapters

import app.model.UserGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserGroupAdapter: Adapter<UserGroup> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGroup {
    // The non-null assertion throws when the reader yields null, before fromRawValue runs.
    val rawValue = reader.nextString()!!
    return UserGroup.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserGroup,
  ) {
    // Writes wireValue as a JSON string; customScalarAdapters is not used.
    writer.value(value.wireValue)
  }
}
