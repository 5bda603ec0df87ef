/*
 * Maps one address object of GetCustomerViewModelQuery to and from JSON. The object has five
 * optional string fields. Reading loops over names until the object has none left, then builds
 * Address1 from whatever it saw, while writing always emits every key. The obj() wrapper at the
 * call site supplies the braces.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Every address field is optional and none is forced with !!. An absent field is simply left null.
 */
object Address1Adapter : Adapter<GetCustomerViewModelQuery.Address1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Address1 {
    var __address1: String? = null
    var __address2: String? = null
    var __city: String? = null
    var __state: String? = null
    var __zip: String? = null
    while(true) {
      // Branch numbers follow RESPONSE_NAMES order, so 0 is address1 and 4 is zip.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> __state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> __zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An empty object {} yields an Address1 with all five fields null, and a duplicate key keeps
    // the later value.
    return GetCustomerViewModelQuery.Address1(
      address1 = __address1,
      address2 = __address2,
      city = __city,
      state = __state,
      zip = __zip
    )
  }

  /**
   * All five fields are written, null or not, in the same order they are read.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerViewModelQuery.Address1
  ) {
    // Keys the reader skipped never reach the model, so reading and then writing drops them. For
    // example, {"zip":"1","x":2} comes back as zip "1" plus four nulls.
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
   * It is declared after the methods but initialized with the object, before fromJson can run. Its
   * order fixes the branch numbers.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "address1",
    "address2",
    "city",
    "state",
    "zip",
  )
}
