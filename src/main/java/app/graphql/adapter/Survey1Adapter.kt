/*
 * Converts a survey prompt object, Survey1 of the customer view-model query, between JSON and
 * Kotlin. fromJson holds nine nullable locals and fills them as selectName reports indices into
 * FIELD_NAMES. It then builds Survey1, requiring six of the values. toJson writes the nine keys
 * back in the same order, so its output reads straight back through fromJson.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery.Survey1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the fields of a survey prompt without the surrounding braces; callers wrap it
 * with obj().
 */
object Survey1Adapter : Adapter<Survey1> {
  /**
   * There are nine names, indexed 0 to 8. toJson repeats them as literals, so a rename must be
   * made in both places.
   */
  private val FIELD_NAMES = listOf(
      "id",
      "active",
      "prompt",
      "placeholder",
      "required",
      "submitTitle",
      "skipTitle",
      "createdAt",
      "updatedAt",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Survey1 {
    // A null local means its key has not been read yet.
    var id: String? = null
    var active: Boolean? = null
    var prompt: String? = null
    var placeholder: String? = null
    var required: Boolean? = null
    var submitTitle: String? = null
    var skipTitle: String? = null
    var createdAt: Any? = null
    var updatedAt: Any? = null

    // Branch numbers are positions in FIELD_NAMES, so both must change together; any result
    // outside the list ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Example: an object with every key except skipTitle builds a Survey1 with skipTitle null,
        // while one missing submitTitle throws at submitTitle!!.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // active and required, at index 4, are both read with the non-null BooleanAdapter.
        1 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> prompt = StringAdapter.fromJson(reader, customScalarAdapters)
        // The placeholder, skipTitle and updatedAt fields may be null; the other six must be
        // present.
        3 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // submitTitle is required, while the matching skipTitle may be null.
        5 -> submitTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> skipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The creation timestamp is read as an untyped value and is required, while updatedAt may
        // be null.
        7 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        8 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A required field missing from the object makes its !! throw, so incomplete prompts are
    // rejected rather than defaulted.
    return Survey1(
      id = id!!,
      active = active!!,
      prompt = prompt!!,
      placeholder = placeholder,
      required = required!!,
      submitTitle = submitTitle!!,
      skipTitle = skipTitle,
      createdAt = createdAt!!,
      updatedAt = updatedAt,
    )
  }

  /**
   * The three nullable fields are written as explicit nulls, not omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Survey1) {
    // Keys are written in FIELD_NAMES order, so a round trip matches indices 0 to 8 in sequence.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("active")
    // active and required are written as JSON booleans.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("prompt")
    StringAdapter.toJson(writer, customScalarAdapters, value.prompt)
    writer.name("placeholder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    writer.name("required")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("submitTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.submitTitle)
    writer.name("skipTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.skipTitle)
    writer.name("createdAt")
    // createdAt goes through AnyAdapter because it is non-null, and updatedAt below uses the
    // nullable variant.
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
