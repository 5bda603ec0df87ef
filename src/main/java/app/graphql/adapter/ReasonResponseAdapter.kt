package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object ReasonResponseAdapter : b_2<GetCustomerViewModelQuery.Promotion> {
  /**
   * Builds a Promotion; code is its only optional field.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): GetCustomerViewModelQuery.Promotion {
    var id: String? = null
    var code: String? = null
    var description: String? = null
    var userRemovable: Boolean? = null

    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> code = d_2.i.b(reader, customScalarAdapters)
        // description uses the same adapter as id, and both get !! below; code uses the one the
        // optional strings use.
        2 -> description = d_2.a.b(reader, customScalarAdapters)
        3 -> userRemovable = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id, description or userRemovable throws NullPointerException at the !!.
    return GetCustomerViewModelQuery.Promotion(
      id = id!!,
      code = code,
      description = description!!,
      userRemovable = userRemovable!!
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: GetCustomerViewModelQuery.Promotion) {
    writer.u1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.u1("code")
    d_2.i.a(writer, customScalarAdapters, value.code)
    writer.u1("description")
    d_2.a.a(writer, customScalarAdapters, value.description)
    writer.u1("userRemovable")
    d_2.f.a(writer, customScalarAdapters, value.userRemovable)
  }

  private val FIELD_NAMES = listOf("id", "code", "description", "userRemovable")
}
