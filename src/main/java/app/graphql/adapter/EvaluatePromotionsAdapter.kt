/*
 * Converts the result of EvaluatePromotionsQuery between JSON and EvaluatePromotions. fromJson
 * reads five keys by their index in FIELD_NAMES and passes each element of items to
 * EvaluatePromotionsItemAdapter through obj().list(). It builds the result only after the loop, so
 * all five keys must have been seen. toJson writes the keys back in the same order with the same
 * adapter chains.
 */
package app.graphql.adapter

import app.api.operations.EvaluatePromotionsQuery.EvaluatePromotions
import app.api.operations.EvaluatePromotionsQuery.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes a promotion evaluation result without the surrounding braces; callers wrap it
 * with obj().
 */
object EvaluatePromotionsAdapter : Adapter<EvaluatePromotions> {
  /**
   * Order fixes the fromJson branch numbers: codesEvaluated is 0, items is 3 and discountCents is
   * 4.
   */
  private val FIELD_NAMES = listOf("codesEvaluated", "codesApplied", "message", "items", "discountCents")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvaluatePromotions {
    var codesEvaluated: List<String>? = null
    var codesApplied: List<String>? = null
    var message: String? = null
    var items: List<Item>? = null
    // Each local stays null until its key is read, which is what lets the !! checks below detect a
    // missing key.
    var discountCents: Int? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Both code lists are required and hold non-null strings; an empty list is valid, but a
        // null element fails.
        0 -> codesEvaluated = StringAdapter.list().fromJson(reader, customScalarAdapters)
        1 -> codesApplied = StringAdapter.list().fromJson(reader, customScalarAdapters)
        // message goes through the non-null StringAdapter, so it must be present even when
        // codesApplied is empty.
        2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        // Cart items follow the same rule: the list must be present, and each element must be a
        // non-null object.
        3 -> items = EvaluatePromotionsItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
        4 -> discountCents = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required, so a missing one makes its !! throw instead of producing a partial
    // result.
    return EvaluatePromotions(
      codesEvaluated = codesEvaluated!!,
      codesApplied = codesApplied!!,
      message = message!!,
      items = items!!,
      discountCents = discountCents!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvaluatePromotions) {
    writer.name("codesEvaluated")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.codesEvaluated)
    writer.name("codesApplied")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.codesApplied)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("items")
    // obj() opens and closes the braces of each item around EvaluatePromotionsItemAdapter, which
    // writes only the inner keys.
    EvaluatePromotionsItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    writer.name("discountCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.discountCents)
  }
}
