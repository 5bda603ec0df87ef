/*
 * Maps AddressType to and from one JSON string: fromJson hands the next string to
 * AddressType.fromValue, and toJson writes the value property.
 */
package adapters

import app.model.AddressType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AddressTypeAdapter : Adapter<AddressType> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      AddressType.fromValue(reader.nextString()!!)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AddressType
  ) {
    // CustomerAddressInputAdapter reaches this only through nullable(), which writes null itself.
    writer.value(value.value)
  }
}
