/*
 * Converts the product variant of the store view model between JSON and OnProductViewModel.
 * fromJson matches keys against FIELD_NAMES, stores each value in a nullable holder, and
 * afterwards unwraps the required ones. childId and hidden go through nullable adapters and pass
 * through as read. toJson writes the seven names in FIELD_NAMES order with the same adapter for
 * each field as fromJson, so a null childId or hidden is written as an explicit JSON null.
 */
package app.graphql.adapter

import adapters.ProductStatusAdapter
import app.api.operations.GetStoreViewModelQuery.OnProductViewModel
import app.model.ProductStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a menu product node's fields without the surrounding braces; callers wrap it
 * with obj().
 */
object OnProductViewModelAdapter : Adapter<OnProductViewModel> {
  /**
   * Seven names with indices 0 through 6, one for each branch in fromJson.
   */
  private val FIELD_NAMES = listOf(
      "id",
      "childId",
      "imageUrl",
      "status",
      "title",
      "highlighted",
      "hidden",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnProductViewModel {
    var id: String? = null
    var childId: String? = null
    var imageUrl: Any? = null
    var status: ProductStatus? = null
    var title: String? = null
    var highlighted: Boolean? = null
    var hidden: Boolean? = null

    // Indices follow FIELD_NAMES order, so reordering that list means renumbering these branches;
    // any result outside the list ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> childId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
        // ProductStatusAdapter parses the status into ProductStatus, and what input it rejects is
        // up to that adapter.
        3 -> status = ProductStatusAdapter.fromJson(reader, customScalarAdapters)
        4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // highlighted is required, while hidden may be null and stays null when absent.
        5 -> highlighted = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // For "hidden": null, or with no hidden key at all, the holder stays null and the model
        // gets hidden = null. For "hidden": true it gets true.
        6 -> hidden = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The JSON name "highlighted" maps to highlighted, so renaming either side breaks this
    // mapping. Missing required fields make their !! throw.
    return OnProductViewModel(
      id = id!!,
      childId = childId,
      imageUrl = imageUrl!!,
      status = status!!,
      title = title!!,
      highlighted = highlighted!!,
      hidden = hidden,
    )
  }

  /**
   * Mirrors fromJson key by key, and the caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnProductViewModel) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("childId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.childId)
    writer.name("imageUrl")
    // imageUrl is written with the runtime type it holds, which matches AnyAdapter on the read
    // side.
    AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("status")
    ProductStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // This is written back under the JSON name, not the property name.
    writer.name("highlighted")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.highlighted)
    writer.name("hidden")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidden)
  }
}
