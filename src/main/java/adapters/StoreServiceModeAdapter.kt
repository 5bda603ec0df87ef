/*
 * Lets Apollo read and write the StoreServiceMode enum as a plain JSON string. Neither direction
 * consults customScalarAdapters, and each call reads or writes exactly one token.
 */
package adapters

import app.model.StoreServiceMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoreServiceModeAdapter : Adapter<StoreServiceMode> {
  /**
   * A JSON null fails the !! assertion before fromRawValue is reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      StoreServiceMode.fromRawValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoreServiceMode
  ) {
    // Writes wireValue, while reading passes the raw string to fromRawValue.
    writer.value(value.wireValue)
  }
}
