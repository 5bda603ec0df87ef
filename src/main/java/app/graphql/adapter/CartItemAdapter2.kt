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
 * Reads and writes GetStoreViewModelQuery.Option2. All four fields are required, and none is
 * passed on without !!.
 */
object CartItemAdapter2 : b_2<GetStoreViewModelQuery.Option2> {
    override fun b(reader: f_2, customScalarAdapters: o_2): GetStoreViewModelQuery.Option2 {
      var __id: String? = null
      var __orderItem: GetStoreViewModelQuery.OrderItem3? = null
      var __title: String? = null
      var __status: ProductStatus? = null
      while(true) {
        // Each branch number is that field's position in RESPONSE_NAMES, so the numbers must
        // follow the list order. Any other result ends the loop.
        when (reader.g1(RESPONSE_NAMES)) {
          0 -> __id = d_2.a.b(reader, customScalarAdapters)
          1 -> __orderItem = d_2.c<GetStoreViewModelQuery.OrderItem3>(CartItemFragmentAdapter, false).b(reader, customScalarAdapters)
          2 -> __title = d_2.a.b(reader, customScalarAdapters)
          3 -> __status = CodeWrapperAdapter.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that never appeared stays null, and its !! throws NullPointerException here.
      return GetStoreViewModelQuery.Option2(
        id = __id!!,
        orderItem = __orderItem!!,
        title = __title!!,
        status = __status!!
      )
    }

    override fun a(
      writer: g_2,
      customScalarAdapters: o_2,
      `value`: GetStoreViewModelQuery.Option2
    ) {
      writer.u1("id")
      d_2.a.a(writer, customScalarAdapters, value.id)
      writer.u1("orderItem")
      d_2.c<GetStoreViewModelQuery.OrderItem3>(CartItemFragmentAdapter, false).a(writer, customScalarAdapters, value.orderItem)
      writer.u1("title")
      d_2.a.a(writer, customScalarAdapters, value.title)
      writer.u1("status")
      CodeWrapperAdapter.a(writer, customScalarAdapters, value.status)
    }

    /**
     * Reordering this list changes which branch handles each name.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "orderItem",
      "title",
      "status",
    )
  }
