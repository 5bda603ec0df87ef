package app.graphql.adapter

import adapters.CodeWrapperAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.ProductStatus
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Reads and writes GetStoreViewModelQuery.Option. Only addOns and removableElements are optional.
 * The other eight fields must be present.
 */
object ProductOptionAdapter : b_2<GetStoreViewModelQuery.Option> {
  override fun b(reader: f_2, customScalarAdapters: o_2): GetStoreViewModelQuery.Option {
    var __detail: String? = null
    var __id: String? = null
    var __imageUrl: Any? = null
    var __maxQuantity: Int? = null
    var __priceCents: Int? = null
    var __orderItem: GetStoreViewModelQuery.OrderItem? = null
    var __status: ProductStatus? = null
    var __addOns: GetStoreViewModelQuery.AddOns? = null
    var __removableElements: List<Any>? = null
    var __title: String? = null
    while(true) {
      // Each branch number is the field's position in RESPONSE_NAMES, so 0 is "detail" and 9 is
      // "title". Any other result ends the loop.
      when (reader.g1(RESPONSE_NAMES)) {
        0 -> __detail = d_2.a.b(reader, customScalarAdapters)
        1 -> __id = d_2.a.b(reader, customScalarAdapters)
        2 -> __imageUrl = d_2.g.b(reader, customScalarAdapters)
        3 -> __maxQuantity = d_2.b.b(reader, customScalarAdapters)
        4 -> __priceCents = d_2.b.b(reader, customScalarAdapters)
        5 -> __orderItem = d_2.c<GetStoreViewModelQuery.OrderItem>(CartItemAdapter4, false).b(reader, customScalarAdapters)
        6 -> __status = CodeWrapperAdapter.b(reader, customScalarAdapters)
        // addOns and removableElements go through the extra d_2.b layer. They are the only fields
        // passed on without !!, and the write path mirrors both wrappers.
        7 -> __addOns = d_2.b(d_2.c<GetStoreViewModelQuery.AddOns>(OptionGroupAltAdapter, false)).b(reader, customScalarAdapters)
        // Each element is decoded by TitledIdItemAltAdapter, though the result is held as
        // List<Any>.
        8 -> __removableElements = d_2.b(d_2.a<GetStoreViewModelQuery.RemovableElement>(d_2.c<GetStoreViewModelQuery.RemovableElement>(TitledIdItemAltAdapter, false))).b(reader, customScalarAdapters)
        9 -> __title = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing required field fails here with NullPointerException. Missing addOns or
    // removableElements stay null.
    return GetStoreViewModelQuery.Option(
      detail = __detail!!,
      id = __id!!,
      imageUrl = __imageUrl!!,
      maxQuantity = __maxQuantity!!,
      priceCents = __priceCents!!,
      orderItem = __orderItem!!,
      status = __status!!,
      addOns = __addOns,
      removableElements = __removableElements,
      title = __title!!
    )
  }

  /**
   * Write order matches RESPONSE_NAMES, and each field uses the same adapter chain as the read
   * side.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetStoreViewModelQuery.Option
  ) {
    writer.u1("detail")
    d_2.a.a(writer, customScalarAdapters, value.detail)
    writer.u1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.u1("imageUrl")
    d_2.g.a(writer, customScalarAdapters, value.imageUrl)
    writer.u1("maxQuantity")
    d_2.b.a(writer, customScalarAdapters, value.maxQuantity)
    writer.u1("priceCents")
    d_2.b.a(writer, customScalarAdapters, value.priceCents)
    writer.u1("orderItem")
    d_2.c<GetStoreViewModelQuery.OrderItem>(CartItemAdapter4, false).a(writer, customScalarAdapters, value.orderItem)
    writer.u1("status")
    CodeWrapperAdapter.a(writer, customScalarAdapters, value.status)
    writer.u1("addOns")
    d_2.b(d_2.c<GetStoreViewModelQuery.AddOns>(OptionGroupAltAdapter, false)).a(writer, customScalarAdapters, value.addOns)
    writer.u1("removableElements")
    d_2.b(d_2.a<GetStoreViewModelQuery.RemovableElement>(d_2.c<GetStoreViewModelQuery.RemovableElement>(TitledIdItemAltAdapter, false))).a(writer, customScalarAdapters, value.removableElements)
    writer.u1("title")
    d_2.a.a(writer, customScalarAdapters, value.title)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "detail",
    "id",
    "imageUrl",
    "maxQuantity",
    "priceCents",
    "orderItem",
    "status",
    "addOns",
    "removableElements",
    "title",
  )
}
