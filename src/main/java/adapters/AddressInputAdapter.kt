/*
 * Turns an AddressInput into JSON name/value pairs for an Apollo GraphQL request, writing only the
 * address parts the caller explicitly set. Reading one back is refused. toJson opens no object of
 * its own, so the caller must already have begun the enclosing JSON object.
 */
package adapters

import app.model.AddressInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object AddressInputAdapter : Adapter<AddressInput> {
  /**
   * Any attempt to read an AddressInput from a response fails here with an IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressInput =
  error("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AddressInput
  ) {
    // Fields are checked in order: address1, address2, city, state, zip. A field that is not an
    // Optional.Present is skipped entirely, name included.
    if (value.address1 is Optional.Present) {
      writer.name("address1")
      // present() unwraps the Optional.Present, so Present(null) still writes a JSON null:
      // address2 = Present(null) yields "address2": null, while an absent address2 writes nothing.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address1)
    }
    if (value.address2 is Optional.Present) {
      writer.name("address2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address2)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zip)
    }
  }
}
