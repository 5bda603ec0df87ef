/*
 * Serializes a customer address input as the fields of a JSON object and refuses to decode one.
 * Every field is an Optional, so an Absent field leaves out both its key and its value, while
 * Present(null) writes an explicit null. The address kind goes through AddressTypeAdapter.
 * PaymentSheetRequestAdapter writes this object inside its deliveryAddress field.
 */
package adapters

import app.model.CustomerAddressInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Write-only adapter: keys are emitted in the order of the checks below.
 */
object CustomerAddressInputAdapter: Adapter<CustomerAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerAddressInput {
    // Decoding is unsupported, so any attempt to read this type throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomerAddressInput,
  ) {
    // Optional fields are written only when present.
    if (value.id is Optional.Present) {
      // With every field Absent, no key is written at all and the enclosing object stays empty.
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.address is Optional.Present) {
      writer.name("address")
      // Nested address fields are written by AddressInputAdapter, so its rules decide their
      // layout.
      AddressInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.address)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.deliveryInstructions is Optional.Present) {
      writer.name("deliveryInstructions")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deliveryInstructions)
    }
    if (value.default is Optional.Present) {
      writer.name("default")
      // default is a nullable Boolean, so Present(false) writes false and Present(null) writes
      // null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.default)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      // Because nullable() sits inside present(), Present(null) writes null without calling
      // AddressTypeAdapter, which takes only a non-null AddressType.
      AddressTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
