/*
 * Maps ClientType to and from one JSON string: fromJson hands the next string to
 * ClientType.fromRawValue, and toJson writes the wireValue property.
 */
package adapters

import app.model.ClientType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ClientTypeAdapter : Adapter<ClientType> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      ClientType.fromRawValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ClientType
  ) {
    // PaymentSheetRequestAdapter reaches this only through nullable(), which writes null itself.
    writer.value(value.wireValue)
  }
}
