/*
 * Converts a promotion Removal between JSON and EvaluatePromotionsQuery.Removal. fromJson reads
 * keys in any order into nullable locals, stops when selectName returns an index outside
 * FIELD_NAMES and then builds the model. toJson writes the three pairs back under the same names.
 * Neither method opens or closes the JSON object, so the reader or writer must already be inside
 * one.
 */
package app.graphql.adapter

import app.api.operations.EvaluatePromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapts a Removal entry of a cart item. id and title are required; subtitle may be absent or
 * null.
 */
object EvaluatePromotionsRemovalAdapter : Adapter<EvaluatePromotionsQuery.Removal> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EvaluatePromotionsQuery.Removal {
    // All three start as null, so a key that never arrives leaves its local null; for subtitle
    // that null passes straight into the model.
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null

    while (true) {
      // Branch numbers follow the order of FIELD_NAMES. Reordering that list without updating
      // these branches would assign values to the wrong fields.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id or title makes !! throw.
    return EvaluatePromotionsQuery.Removal(
      id = id!!,
      title = title!!,
      subtitle = subtitle
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EvaluatePromotionsQuery.Removal
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    // A null subtitle is written as an explicit JSON null rather than omitted, so the key is
    // always present in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }

  private val FIELD_NAMES: List<String> = listOf("id", "title", "subtitle")
}
