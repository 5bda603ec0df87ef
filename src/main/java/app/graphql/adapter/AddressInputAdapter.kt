package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object AddressInputAdapter : b_2<GetStoreViewModelQuery.Location> {
  /**
   * address2 comes first in this list, so branch 0 is address2, unlike AddressResponseAdapter;
   * keep branch numbers, FIELD_NAMES and write order aligned.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): GetStoreViewModelQuery.Location {
    var address2: String? = null
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null

    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        0 -> address2 = d_2.i.b(reader, customScalarAdapters)
        1 -> address1 = d_2.i.b(reader, customScalarAdapters)
        2 -> city = d_2.i.b(reader, customScalarAdapters)
        3 -> state = d_2.i.b(reader, customScalarAdapters)
        4 -> zip = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // All five properties are optional; missing fields stay null, and a repeated field keeps its
    // last value.
    return GetStoreViewModelQuery.Location(
      address2 = address2,
      address1 = address1,
      city = city,
      state = state,
      zip = zip
    )
  }

  /**
   * Names follow FIELD_NAMES order, address2 before address1.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2, value: GetStoreViewModelQuery.Location) {
    writer.u1("address2")
    d_2.i.a(writer, customScalarAdapters, value.address2)
    writer.u1("address1")
    d_2.i.a(writer, customScalarAdapters, value.address1)
    writer.u1("city")
    d_2.i.a(writer, customScalarAdapters, value.city)
    writer.u1("state")
    d_2.i.a(writer, customScalarAdapters, value.state)
    writer.u1("zip")
    d_2.i.a(writer, customScalarAdapters, value.zip)
  }

  private val FIELD_NAMES = listOf("address2", "address1", "city", "state", "zip")
}
