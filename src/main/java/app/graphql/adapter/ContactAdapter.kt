/*
 * Converts the Contact selection between JSON and its model, reading email and phone as untyped
 * values of any JSON shape and writing them back under the same names.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery.Contact
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter : Adapter<Contact> {
  private val RESPONSE_KEYS = listOf(
    "email",
    "phone",
  )

  /**
   * Loops over the object's names: index 0 or 1 stores that value, and any other result builds the
   * Contact, so a key that never appears leaves its field null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Contact {
    var v_email: Any? = null
    var v_phone: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> v_email = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> v_phone = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> return Contact(
          email = v_email, phone = v_phone,
        )
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Contact,
  ) {
    writer.name("email")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("phone")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}
