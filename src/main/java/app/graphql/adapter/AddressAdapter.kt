package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Every address field is optional and none is forced with !!. An absent field is simply left null.
 */
object AddressAdapter : b_2<GetCustomerViewModelQuery.Address1> {
  override fun b(reader: f_2, customScalarAdapters: o_2): GetCustomerViewModelQuery.Address1 {
    var __address1: String? = null
    var __address2: String? = null
    var __city: String? = null
    var __state: String? = null
    var __zip: String? = null
    while(true) {
      // Branch numbers follow RESPONSE_NAMES order, so 0 is address1 and 4 is zip.
      when (reader.g1(RESPONSE_NAMES)) {
        0 -> __address1 = d_2.i.b(reader, customScalarAdapters)
        1 -> __address2 = d_2.i.b(reader, customScalarAdapters)
        2 -> __city = d_2.i.b(reader, customScalarAdapters)
        3 -> __state = d_2.i.b(reader, customScalarAdapters)
        4 -> __zip = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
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
  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetCustomerViewModelQuery.Address1
  ) {
    writer.u1("address1")
    d_2.i.a(writer, customScalarAdapters, value.address1)
    writer.u1("address2")
    d_2.i.a(writer, customScalarAdapters, value.address2)
    writer.u1("city")
    d_2.i.a(writer, customScalarAdapters, value.city)
    writer.u1("state")
    d_2.i.a(writer, customScalarAdapters, value.state)
    writer.u1("zip")
    d_2.i.a(writer, customScalarAdapters, value.zip)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "address1",
    "address2",
    "city",
    "state",
    "zip",
  )
}
