package app.graphql.adapter

import adapters.CartLineInputAdapter
import adapters.ScalarAdapter11
import app.api.operations.EvaluatePromotionsQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * This adapter only writes the promotions query input.
 */
object CheckoutInputAdapter : b_2<EvaluatePromotionsQuery> {
  /**
   * Always throws IllegalStateException, so this adapter can only serialize.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): EvaluatePromotionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: EvaluatePromotionsQuery
  ) {
    // Fields are written in this fixed order: codes, storeId, clientType, items.
    writer.u1("codes")
    d_2.a(d_2.a).a(writer, customScalarAdapters, value.codes)
    writer.u1("storeId")
    d_2.a.a(writer, customScalarAdapters, value.storeId)
    writer.u1("clientType")
    ScalarAdapter11.a(writer, customScalarAdapters, value.clientType)
    writer.u1("items")
    d_2.a(d_2.c(CartLineInputAdapter, false)).a(writer, customScalarAdapters, value.items)
  }
}
