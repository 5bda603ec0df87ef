/*
 * Converts a store location between JSON name/value pairs and GetStoreViewModelQuery.Location,
 * whose five address fields are all nullable strings. fromJson fills one local per field as
 * selectName matches keys, then builds the object once the loop ends. toJson writes the same five
 * keys in the same order as FIELD_NAMES. Neither method opens or closes the JSON object, so the
 * caller must do that around each call.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object StoreViewModelLocationAdapter : Adapter<GetStoreViewModelQuery.Location> {
  /**
   * address2 comes first in this list, so branch 0 is address2, unlike
   * StoreViewModelLocation1Adapter; keep branch numbers, FIELD_NAMES and write order aligned.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Location {
    // Each local starts as null, so a key missing from the JSON leaves that field null instead of
    // failing. No field here is required.
    var address2: String? = null
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null

    while (true) {
      // selectName gives the key's index in FIELD_NAMES, so "city" yields 2. Any result without a
      // matching branch ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetStoreViewModelQuery.Location(
      address2 = address2,
      address1 = address1,
      city = city,
      state = state,
      zip = zip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.Location) {
    writer.name("address2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address2)
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
  }

  private val FIELD_NAMES = listOf("address2", "address1", "city", "state", "zip")
}
