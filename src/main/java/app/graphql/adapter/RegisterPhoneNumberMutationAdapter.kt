/*
 * Reads and writes the data of RegisterPhoneNumberForUserMutation, a single nullable Boolean under
 * registerPhoneNumberForUser. The field goes through NullableBooleanAdapter in both directions, so
 * true, false and null all pass through as they are.
 */
package app.graphql.adapter

import app.api.operations.RegisterPhoneNumberForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object RegisterPhoneNumberDataAdapter : Adapter<RegisterPhoneNumberForUserMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPhoneNumberForUserMutation.Data {
    var registerPhoneNumberForUser: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> registerPhoneNumberForUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Data is always built, even when the key never appeared. In that case
    // registerPhoneNumberForUser is null, the same as an explicit JSON null, so callers cannot
    // tell the two apart.
    return RegisterPhoneNumberForUserMutation.Data(
      registerPhoneNumberForUser = registerPhoneNumberForUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPhoneNumberForUserMutation.Data) {
    writer.name("registerPhoneNumberForUser")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.registerPhoneNumberForUser)
  }

  private val FIELD_NAMES = listOf("registerPhoneNumberForUser")
}
