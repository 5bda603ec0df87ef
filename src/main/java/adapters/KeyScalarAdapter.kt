package adapters

import app.model.DocumentType
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object KeyScalarAdapter: b_2<DocumentType> {
  override fun b(reader: f_2, customScalarAdapters: o_2): DocumentType {
    // The non-null assertion fails fast on null, so safeValueOf only receives strings.
    val rawValue = reader.y()!!
    return DocumentType.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DocumentType,
  ) {
    writer.V(value.rawValue)
  }
}
