/*
 * Converts between the JSON fields of a product-with-options entry and
 * GetStoreViewModelQuery.OnProductWithOptionsViewModel, in both directions. fromJson collects id,
 * options and title into locals in whatever order the keys arrive, then builds the result. toJson
 * writes the same three keys in a fixed order. Each options element goes through OptionAdapter
 * wrapped by obj(), so this adapter opens and closes each element's object while the outer object
 * stays with the caller.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the fields of a product-with-options entry. The caller opens and closes the
 * enclosing object.
 */
object OnProductWithOptionsViewModelAdapter : Adapter<GetStoreViewModelQuery.OnProductWithOptionsViewModel> {
  /**
   * Loops on selectName until it returns an index outside 0..2, which ends the field list. A key
   * seen twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetStoreViewModelQuery.OnProductWithOptionsViewModel {
    var id: String? = null
    var options: List<GetStoreViewModelQuery.Option?>? = null
    var title: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // OptionAdapter reads each list element as a whole object. The list may be empty,
        // but neither the list nor its elements may be null.
        1 -> options = OptionAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three keys are required; a missing one makes !! throw.
    return GetStoreViewModelQuery.OnProductWithOptionsViewModel(
      id = id!!,
      options = options!!,
      title = title!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoreViewModelQuery.OnProductWithOptionsViewModel
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("options")
    OptionAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.options)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  /**
   * Branch numbers in fromJson are positions in this list, so reordering it changes which local
   * each key fills.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "options", "title")
}
