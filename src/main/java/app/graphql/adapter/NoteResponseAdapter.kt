package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object NoteResponseAdapter : b_2<GetCustomerViewModelQuery.Note> {
  /**
   * Fills each field by branch number and stops at the first unmatched result; if a branch
   * repeats, the later value overwrites the earlier one.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): GetCustomerViewModelQuery.Note {
    var id: String? = null
    var note: String? = null
    var authorId: String? = null
    var createdAt: Any? = null
    var updatedAt: Any? = null

    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> note = d_2.i.b(reader, customScalarAdapters)
        2 -> authorId = d_2.a.b(reader, customScalarAdapters)
        3 -> createdAt = d_2.g.b(reader, customScalarAdapters)
        4 -> updatedAt = d_2.m.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, authorId and createdAt must have been read by now, else the !! throws
    // NullPointerException; note and updatedAt may stay null.
    return GetCustomerViewModelQuery.Note(
      id = id!!,
      note = note,
      authorId = authorId!!,
      createdAt = createdAt!!,
      updatedAt = updatedAt
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: GetCustomerViewModelQuery.Note) {
    writer.u1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.u1("note")
    d_2.i.a(writer, customScalarAdapters, value.note)
    writer.u1("authorId")
    d_2.a.a(writer, customScalarAdapters, value.authorId)
    writer.u1("createdAt")
    d_2.g.a(writer, customScalarAdapters, value.createdAt)
    writer.u1("updatedAt")
    d_2.m.a(writer, customScalarAdapters, value.updatedAt)
  }

  private val FIELD_NAMES = listOf("id", "note", "authorId", "createdAt", "updatedAt")
}
