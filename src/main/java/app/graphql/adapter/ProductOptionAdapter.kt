/*
 * Converts a product option of the store view model between JSON and
 * GetStoreViewModelQuery.Option, with price, limits, image, status, a nested order item, optional
 * add-ons and removable elements. fromJson reads ten fields in any order and then builds the
 * option, failing if any of the eight required ones is null; toJson writes all ten in
 * RESPONSE_NAMES order inside an object its caller opens.
 */
package app.graphql.adapter

import adapters.ProductStatusAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.ProductStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionAdapter : Adapter<GetStoreViewModelQuery.Option> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Option {
    // Every local starts null; the eight asserted with !! below must be present and non-null in
    // the JSON, or fromJson throws.
    var __detail: String? = null
    var __id: String? = null
    var __imageUrl: Any? = null
    var __maxQuantity: Int? = null
    var __priceCents: Int? = null
    var __orderItem: GetStoreViewModelQuery.OrderItem? = null
    var __status: ProductStatus? = null
    var __addOns: GetStoreViewModelQuery.AddOns? = null
    var __removableElements: List<GetStoreViewModelQuery.RemovableElement?>? = null
    var __title: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __detail = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrl is held as Any from AnyAdapter, not parsed into a URL type, yet it is required:
        // a missing imageUrl fails at its !!.
        2 -> __imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> __maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> __priceCents = IntAdapter.fromJson(reader, customScalarAdapters)
        // The order item is a nested object read through OrderItemAdapter.obj(); this plain obj()
        // does not buffer, unlike the obj(true) used for feature-flag values.
        5 -> __orderItem = OrderItemAdapter.obj().fromJson(reader, customScalarAdapters)
        6 -> __status = ProductStatusAdapter.fromJson(reader, customScalarAdapters)
        // addOns and removableElements go through the extra nullable() layer. They are the only fields
        // passed on without !!, and the write path mirrors both wrappers.
        7 -> __addOns = AddOnsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Each element is decoded by RemovableElementAdapter, though the result is held as
        // List<Any>.
        8 -> __removableElements = RemovableElementAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, JSON with every field except addOns and removableElements still builds, with
    // those two null, while a missing title throws at its !!.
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

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoreViewModelQuery.Option
  ) {
    writer.name("detail")
    StringAdapter.toJson(writer, customScalarAdapters, value.detail)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("imageUrl")
    AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("maxQuantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
    writer.name("priceCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.priceCents)
    writer.name("orderItem")
    OrderItemAdapter.obj().toJson(writer, customScalarAdapters, value.orderItem)
    writer.name("status")
    ProductStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("addOns")
    // A null addOns is written as JSON null through the nullable() wrapper, so the key is always
    // present in the output.
    AddOnsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addOns)
    writer.name("removableElements")
    RemovableElementAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.removableElements)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  /**
   * Index order here must match the fromJson branches, from detail at 0 to title at 9.
   */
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
