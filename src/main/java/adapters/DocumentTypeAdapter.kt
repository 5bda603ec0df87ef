/*
 * Maps DocumentType to and from one JSON string: fromJson passes the next string to
 * DocumentType.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.DocumentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocumentTypeAdapter: Adapter<DocumentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentType {
    // The non-null assertion fails fast on null, so fromRawValue only receives strings.
    val rawValue = reader.nextString()!!
    return DocumentType.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DocumentType,
  ) {
    // Only the scalar is written; the caller writes the field name before calling this.
    writer.value(value.rawValue)
  }
}
