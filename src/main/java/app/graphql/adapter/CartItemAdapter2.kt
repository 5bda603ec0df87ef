/*
 * Maps a product option entry of the store view model, with an id, title, status and a nested
 * order item, to and from JSON. All four fields are required: fromJson fills them in any order and
 * fails on any that stays null, and toJson writes them in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import adapters.ProductStatusAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.ProductStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object Option2Adapter : Adapter<GetStoreViewModelQuery.Option2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Option2 {
      var __id: String? = null
      var __orderItem: GetStoreViewModelQuery.OrderItem3? = null
      var __title: String? = null
      var __status: ProductStatus? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The order item is its own JSON object, so OrderItem3Adapter is wrapped in obj(), which
          // opens and closes that object around the inner adapter's reads.
          1 -> __orderItem = OrderItem3Adapter.obj().fromJson(reader, customScalarAdapters)
          2 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Status is decoded by the separate ProductStatusAdapter, so the JSON values it accepts
          // are decided there, not here.
          3 -> __status = ProductStatusAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetStoreViewModelQuery.Option2(
        id = __id!!,
        orderItem = __orderItem!!,
        title = __title!!,
        status = __status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetStoreViewModelQuery.Option2
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("orderItem")
      OrderItem3Adapter.obj().toJson(writer, customScalarAdapters, value.orderItem)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("status")
      ProductStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "orderItem",
      "title",
      "status",
    )
  }
