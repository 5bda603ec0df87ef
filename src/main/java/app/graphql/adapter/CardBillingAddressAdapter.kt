/*
 * Converts a card billing address between Apollo JSON and
 * GetCustomerViewModelQuery.CardBillingAddress, with all five fields as nullable strings. fromJson
 * maps each field name to its index in RESPONSE_NAMES and fills local variables, while toJson
 * writes the same five names in the same order.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardBillingAddressAdapter : Adapter<GetCustomerViewModelQuery.CardBillingAddress> {
  /**
   * No beginObject or endObject is called here, so the reader must already be inside the address
   * object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCustomerViewModelQuery.CardBillingAddress {
    // Fields absent from the JSON stay null in the result.
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    while (true) {
      // Any result other than 0 to 4 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is "address1", the first entry of RESPONSE_NAMES, so reordering that list means
        // renumbering these branches.
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetCustomerViewModelQuery.CardBillingAddress(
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
    `value`: GetCustomerViewModelQuery.CardBillingAddress
  ) {
    // The caller must already have begun the enclosing JSON object.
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
   * A name's position in this list is the index that fromJson matches in its when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("address1", "address2", "city", "state", "zip")
}
