/*
 * Converts the product detail variant of the store view model between JSON and
 * OnProductDetailViewModel. fromJson matches keys against FIELD_NAMES and reads scalars with the
 * built-in adapters and the status with ProductStatusAdapter. Nested objects go through their own
 * adapters wrapped in obj(), and afterwards the holders are unwrapped into the model. toJson uses
 * each composed adapter chain exactly as fromJson does, so reading and writing agree on which
 * levels may be null.
 */
package app.graphql.adapter

import adapters.ProductStatusAdapter
import app.api.operations.GetStoreViewModelQuery.AddOns1
import app.api.operations.GetStoreViewModelQuery.OnProductDetailViewModel
import app.api.operations.GetStoreViewModelQuery.OrderItem2
import app.api.operations.GetStoreViewModelQuery.RemovableElement1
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

/**
 * Reads and writes a product detail's fields without the surrounding braces; callers wrap it with
 * obj().
 */
object OnProductDetailViewModelAdapter : Adapter<OnProductDetailViewModel> {
  /**
   * Ten names with indices 0 through 9. The branch numbers in fromJson refer to these positions.
   */
  private val FIELD_NAMES = listOf(
      "id",
      "detail",
      "imageUrl",
      "maxQuantity",
      "priceCents",
      "status",
      "removableElements",
      "orderItem",
      "title",
      "addOns",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnProductDetailViewModel {
    var id: String? = null
    var detail: String? = null
    var imageUrl: Any? = null
    var maxQuantity: Int? = null
    var priceCents: Int? = null
    var status: ProductStatus? = null
    // The type mirrors the read chain from the inside out: obj() for each element, nullable() for
    // the element, list() for the array and nullable() for the whole list.
    var removableElements: List<RemovableElement1?>? = null
    var orderItem: OrderItem2? = null
    var title: String? = null
    var addOns: AddOns1? = null

    // Branch numbers must stay aligned with the order of FIELD_NAMES; any result outside the list
    // ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> detail = StringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrl is required yet typed Any, so any non-null JSON value is kept as read.
        2 -> imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> priceCents = IntAdapter.fromJson(reader, customScalarAdapters)
        // The status goes through ProductStatusAdapter into ProductStatus rather than a plain string
        // adapter.
        5 -> status = ProductStatusAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null or absent, but each element inside it must be a non-null object.
        6 -> removableElements = RemovableElement1Adapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // Unlike addOns, the order item is required, so a null or missing value fails rather than
        // staying null.
        7 -> orderItem = OrderItem2Adapter.obj().fromJson(reader, customScalarAdapters)
        8 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // The obj().nullable() chain turns a JSON null into null here, and an absent key also
        // leaves the holder null. Neither case throws below.
        9 -> addOns = AddOns1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only removableElements and addOns may be null here; every other field missing from the
    // object makes its !! throw.
    return OnProductDetailViewModel(
      id = id!!,
      detail = detail!!,
      imageUrl = imageUrl!!,
      maxQuantity = maxQuantity!!,
      priceCents = priceCents!!,
      status = status!!,
      removableElements = removableElements,
      orderItem = orderItem!!,
      title = title!!,
      addOns = addOns,
    )
  }

  /**
   * Nullable fields are still written, as explicit JSON null, so the key set never depends on the
   * values.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnProductDetailViewModel) {
    // Writes the ten names in FIELD_NAMES order, each through the same adapter chain that fromJson
    // reads it with.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("detail")
    StringAdapter.toJson(writer, customScalarAdapters, value.detail)
    writer.name("imageUrl")
    AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("maxQuantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
    writer.name("priceCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.priceCents)
    writer.name("status")
    // ProductStatusAdapter turns the ProductStatus back into JSON, and that adapter defines its
    // form.
    ProductStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("removableElements")
    // For removableElements = null this writes a JSON null. For a list with one null entry it
    // writes an array holding null.
    RemovableElement1Adapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.removableElements)
    writer.name("orderItem")
    // obj() adds the braces around the order item's fields.
    OrderItem2Adapter.obj().toJson(writer, customScalarAdapters, value.orderItem)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("addOns")
    AddOns1Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.addOns)
  }
}
