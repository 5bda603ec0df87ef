/*
 * Maps FulfillmentMode to and from one JSON string: fromJson passes the next string to
 * FulfillmentMode.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.FulfillmentMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FulfillmentModeAdapter: Adapter<FulfillmentMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FulfillmentMode {
    // The non-null assertion throws when the reader yields null, before fromRawValue runs.
    val rawValue = reader.nextString()!!
    return FulfillmentMode.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FulfillmentMode,
  ) {
    // PaymentSheetRequestAdapter calls this directly, with no nullable wrapper, so a mode is
    // always written here.
    writer.value(value.rawValue)
  }
}
