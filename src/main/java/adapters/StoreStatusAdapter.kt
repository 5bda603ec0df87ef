/*
 * Lets Apollo read and write the StoreStatus enum as a single JSON string token, with fromRawValue
 * on the way in and wireValue on the way out.
 */
package adapters

import app.model.StoreStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoreStatusAdapter : Adapter<StoreStatus> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      StoreStatus.fromRawValue(reader.nextString()!!)
  /**
   * customScalarAdapters is ignored here, as it is in fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoreStatus
  ) {
    writer.value(value.wireValue)
  }
}
