/*
 * Converts the EvaluatePromotions query's Data to and from JSON, handing its one field,
 * evaluatePromotions, to EvaluatePromotionsAdapter wrapped as a nullable object.
 */
package app.graphql.adapter

import app.api.operations.EvaluatePromotionsQuery.Data
import app.api.operations.EvaluatePromotionsQuery.EvaluatePromotions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EvaluatePromotionsDataAdapter : Adapter<Data> {
  private val FIELD_NAMES = listOf("evaluatePromotions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Stays null if the JSON lacks the field, so Data then carries null.
    var evaluatePromotions: EvaluatePromotions? = null

    while (true) {
      // Index 0 is evaluatePromotions, and any other result ends the loop. If the name repeats,
      // the last value read wins.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> evaluatePromotions = EvaluatePromotionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      evaluatePromotions = evaluatePromotions,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // No beginObject is written here, so the caller must already have opened the enclosing object.
    writer.name("evaluatePromotions")
    EvaluatePromotionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.evaluatePromotions)
  }
}
