/*
 * Converts GetCustomerViewModelQuery.Survey, five fields of which id and createdAt are required,
 * between JSON and Kotlin. fromJson stores each key that selectName matches against FIELD_NAMES,
 * declared at the bottom, and builds the result after the loop. toJson writes the five keys back
 * in that same order.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps one survey object to and from JSON. Only its fields are read or written here; the caller
 * opens and closes the enclosing object.
 */
object SurveyAdapter : Adapter<GetCustomerViewModelQuery.Survey> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCustomerViewModelQuery.Survey {
    // Every field starts as null so that a missing key can be detected. The required fields are
    // checked when the result is built.
    var id: String? = null
    var response: String? = null
    var data: Any? = null
    var createdAt: Any? = null
    var updatedAt: Any? = null

    while (true) {
      // Branch numbers are positions in FIELD_NAMES, so the two must change together. Any other
      // result ends the loop, and a repeated key overwrites the earlier value.
      when (reader.selectName(FIELD_NAMES)) {
        // Example: {"id":"s1","createdAt":"x"} yields a Survey with response, data and updatedAt
        // all null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // response is read with NullableStringAdapter, so a JSON null and a missing key both leave
        // it null.
        1 -> response = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // data is kept as Any, holding whatever NullableAnyAdapter returns for it, or null.
        2 -> data = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        4 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and createdAt are required; if either key was absent, !! throws NullPointerException.
    return GetCustomerViewModelQuery.Survey(
      id = id!!,
      response = response,
      data = data,
      createdAt = createdAt!!,
      updatedAt = updatedAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerViewModelQuery.Survey
  ) {
    // Keys go out in FIELD_NAMES order, and a null response, data or updatedAt is written as JSON
    // null rather than left out.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("response")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.response)
    writer.name("data")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.data)
    writer.name("createdAt")
    // createdAt is non-null here, matching the !! check in fromJson.
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }

  /**
   * Indices 0 to 4 here are the branch numbers in fromJson. The list is initialised with the
   * object, before either method runs.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "response", "data", "createdAt", "updatedAt")
}
