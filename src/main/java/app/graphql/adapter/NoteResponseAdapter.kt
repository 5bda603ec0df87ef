/*
 * Converts a customer note, GetCustomerViewModelQuery.Note, to and from JSON name/value pairs.
 * fromJson records each of the five keys it recognises, then builds the Note and requires id,
 * authorId and createdAt. toJson writes all five keys in FIELD_NAMES order with the same adapters.
 * createdAt and updatedAt are untyped values read through the Any adapters: the first is non-null
 * and the second nullable.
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

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object NoteAdapter : Adapter<GetCustomerViewModelQuery.Note> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Note {
    var id: String? = null
    var note: String? = null
    var authorId: String? = null
    var createdAt: Any? = null
    var updatedAt: Any? = null

    // selectName maps each key to its FIELD_NAMES index, so "authorId" becomes 2. Any result
    // without a branch ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> authorId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        4 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If id, authorId or createdAt never appeared, the matching !! throws NullPointerException.
    // note and updatedAt may stay null.
    return GetCustomerViewModelQuery.Note(
      id = id!!,
      note = note,
      authorId = authorId!!,
      createdAt = createdAt!!,
      updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Note) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("authorId")
    StringAdapter.toJson(writer, customScalarAdapters, value.authorId)
    writer.name("createdAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }

  private val FIELD_NAMES = listOf("id", "note", "authorId", "createdAt", "updatedAt")
}
