/*
 * Serializes a delivery quote request as the fields of a JSON object and refuses to decode one.
 * Items, subtotal, address and phone are required, and each goes straight to its adapter in a
 * fixed order. Only deliveryInstructions is optional.
 */
package adapters

import app.model.DeliveryQuoteInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object DeliveryQuoteInputAdapter: Adapter<DeliveryQuoteInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryQuoteInput {
    // Decoding is unsupported; this adapter only serializes DeliveryQuoteInput.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryQuoteInput,
  ) {
    // Items, subtotal, address and phone are always written, with no presence check.
    writer.name("items")
    // obj() wraps each OrderItemInputAdapter line in an object and list() writes them as an array,
    // so an empty items list writes [].
    OrderItemInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    writer.name("subtotalCents")
    // IntAdapter takes a non-null Int, so the subtotal is always written as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, value.subtotalCents)
    writer.name("address")
    // The address is written directly through AddressInputAdapter, with no optional wrapper.
    AddressInputAdapter.obj().toJson(writer, customScalarAdapters, value.address)
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    // Delivery instructions are written only when present.
    if (value.deliveryInstructions is Optional.Present) {
      writer.name("deliveryInstructions")
      // Present(null) writes an explicit null, while Absent leaves the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deliveryInstructions)
    }
  }
}
