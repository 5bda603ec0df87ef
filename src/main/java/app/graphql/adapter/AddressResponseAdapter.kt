/*
 * Converts a second store location shape, GetStoreViewModelQuery.Location1, to and from JSON
 * name/value pairs with five nullable string fields. It mirrors StoreViewModelLocationAdapter,
 * except that address1 comes before address2 here, both in FIELD_NAMES and in the order toJson
 * writes keys. The reader must already be inside the object and the writer inside an open object,
 * because neither method begins or ends one.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object StoreViewModelLocation1Adapter : Adapter<GetStoreViewModelQuery.Location1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Location1 {
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null

    while (true) {
      // Branch numbers follow FIELD_NAMES in this file: 0 is address1 and 1 is address2, the
      // reverse of the Location adapter. Moving a name in the list means renumbering these
      // branches.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fields never seen stay null, and nothing is checked before construction.
    return GetStoreViewModelQuery.Location1(
      address1 = address1,
      address2 = address2,
      city = city,
      state = state,
      zip = zip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.Location1) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("address2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
  }

  private val FIELD_NAMES = listOf("address1", "address2", "city", "state", "zip")
}
