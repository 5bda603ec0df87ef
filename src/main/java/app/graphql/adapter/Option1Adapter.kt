/*
 * Converts the Option1 entries of GetStoreViewModelQuery to and from JSON, field by field.
 * fromJson fills four nullable locals as the keys come in, in any order, and builds the Option1
 * once selectName signals the end. toJson writes id, orderItem, title and status in that order.
 * orderItem is delegated to OrderItem1Adapter and status to ProductStatusAdapter, so those
 * adapters set the format of these two fields.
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

/**
 * Adapts Option1 objects, and all four fields are required.
 */
object Option1Adapter : Adapter<GetStoreViewModelQuery.Option1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetStoreViewModelQuery.Option1 {
    var id: String? = null
    var orderItem: GetStoreViewModelQuery.OrderItem1? = null
    var title: String? = null
    var status: ProductStatus? = null

    // selectName returns the position of the current key in FIELD_NAMES. Any result outside 0..3
    // falls to else and stops reading.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // OrderItem1Adapter decodes orderItem as a nested object inside obj(), which opens and
        // closes it. A JSON null is not accepted here.
        1 -> orderItem = OrderItem1Adapter.obj().fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // ProductStatusAdapter decodes status without nullable(), so the key must carry a value.
        3 -> status = ProductStatusAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the four keys is missing, !! throws NullPointerException.
    return GetStoreViewModelQuery.Option1(
      id = id!!,
      orderItem = orderItem!!,
      title = title!!,
      status = status!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoreViewModelQuery.Option1
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("orderItem")
    // obj() writes the object begin and end around OrderItem1Adapter's fields, which matches how
    // fromJson reads orderItem.
    OrderItem1Adapter.obj().toJson(writer, customScalarAdapters,
        value.orderItem)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("status")
    ProductStatusAdapter.toJson(writer, customScalarAdapters, value.status)
  }

  /**
   * The order must match branches 0 to 3 in fromJson.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "orderItem", "title", "status")
}
