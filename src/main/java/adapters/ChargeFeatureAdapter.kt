/*
 * Maps ChargeFeature to and from one JSON string: fromJson hands the next string to
 * ChargeFeature.fromRawValue, and toJson writes the wireValue property.
 */
package adapters

import app.model.ChargeFeature
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ChargeFeatureAdapter : Adapter<ChargeFeature> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      ChargeFeature.fromRawValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ChargeFeature
  ) {
    // Only the scalar is written here; any field name is written by the caller first.
    writer.value(value.wireValue)
  }
}
