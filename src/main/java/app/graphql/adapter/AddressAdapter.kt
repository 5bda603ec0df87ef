/*
 * Converts an address between JSON and GetCustomerViewModelQuery.Address: fromJson collects five
 * string fields in any arrival order, and toJson writes them back in a fixed order. Neither method
 * opens or closes the JSON object, so the caller must already be positioned inside it.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddressAdapter : Adapter<GetCustomerViewModelQuery.Address> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCustomerViewModelQuery.Address {
    // Each local starts null and is passed on unchecked, so a field that is absent or JSON null
    // leaves its property null; an empty object gives an Address of five nulls.
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetCustomerViewModelQuery.Address(
        address1 = address1,
        address2 = address2,
        city = city,
        state = state,
        zip = zip
      )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerViewModelQuery.Address
  ) {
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

  /**
   * Branch numbers in fromJson are positions in this list, so a new field must be added here and
   * in a matching branch together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("address1", "address2", "city", "state", "zip")
}
