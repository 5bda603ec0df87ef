/*
 * Converts a promotion, GetCustomerViewModelQuery.Promotion, to and from JSON name/value pairs
 * with four keys. fromJson records each matched key into a nullable local and then builds the
 * Promotion, requiring id, description and userRemovable while code may be null. toJson writes the
 * four keys back in FIELD_NAMES order with the same adapter per field.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object PromotionAdapter : Adapter<GetCustomerViewModelQuery.Promotion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Promotion {
    var id: String? = null
    var code: String? = null
    var description: String? = null
    var userRemovable: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        // userRemovable is read with the non-null BooleanAdapter, so the model holds true or
        // false, never null.
        3 -> userRemovable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id, description or userRemovable makes its !! throw NullPointerException, so no
    // Promotion is built with those fields unset.
    return GetCustomerViewModelQuery.Promotion(
      id = id!!,
      code = code,
      description = description!!,
      userRemovable = userRemovable!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Promotion) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("userRemovable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.userRemovable)
  }

  private val FIELD_NAMES = listOf("id", "code", "description", "userRemovable")
}
