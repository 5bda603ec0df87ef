package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object AddressResponseAdapter : b_2<GetStoreViewModelQuery.Location1> {
  override fun b(reader: f_2, customScalarAdapters: o_2): GetStoreViewModelQuery.Location1 {
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null

    // Branch numbers follow the order of FIELD_NAMES, so 0 is address1 and 4 is zip; reordering
    // the list without renumbering the branches puts values into the wrong properties.
    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        0 -> address1 = d_2.i.b(reader, customScalarAdapters)
        1 -> address2 = d_2.i.b(reader, customScalarAdapters)
        2 -> city = d_2.i.b(reader, customScalarAdapters)
        3 -> state = d_2.i.b(reader, customScalarAdapters)
        4 -> zip = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is optional, so an input with no matched branch yields a Location1 whose five
    // properties are all null.
    return GetStoreViewModelQuery.Location1(
      address1 = address1,
      address2 = address2,
      city = city,
      state = state,
      zip = zip
    )
  }

  /**
   * Names here follow the same order as FIELD_NAMES.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2, value: GetStoreViewModelQuery.Location1) {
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

  private val FIELD_NAMES = listOf("address1", "address2", "city", "state", "zip")
}
