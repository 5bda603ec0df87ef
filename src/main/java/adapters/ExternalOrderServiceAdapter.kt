/*
 * Maps ExternalOrderService to and from one JSON string: fromJson passes the next string to
 * ExternalOrderService.fromRawValue, and toJson writes the rawValue property.
 */
package adapters

import app.model.ExternalOrderService
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ExternalOrderServiceAdapter: Adapter<ExternalOrderService> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalOrderService {
    // A null from the reader throws here, before ExternalOrderService.fromRawValue sees any input.
    val rawValue = reader.nextString()!!
    return ExternalOrderService.fromRawValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalOrderService,
  ) {
    // PaymentSheetRequestAdapter reaches this only through nullable(), so a Present(null) service
    // is written as null before this runs.
    writer.value(value.rawValue)
  }
}
