/*
 * Lets Apollo read and write the TicketPrintMode enum as a single JSON string token;
 * customScalarAdapters plays no part in either direction.
 */
package adapters

import app.model.TicketPrintMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TicketPrintModeAdapter : Adapter<TicketPrintMode> {
  /**
   * A JSON null throws at the !! assertion, so the enum is never built from null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      TicketPrintMode.fromRawValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TicketPrintMode
  ) {
    // Writes wireValue, while reading hands the raw string to fromRawValue.
    writer.value(value.wireValue)
  }
}
