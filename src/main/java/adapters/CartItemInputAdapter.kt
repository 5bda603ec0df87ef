/*
 * Serializes one cart line into the fields of a JSON object for a request and refuses to decode
 * one. The required sku and quantity go through the plain String and Int adapters. Each optional
 * field is written only when its Optional is Present. PaymentSheetRequestAdapter wraps this
 * adapter in obj() and list() to write its items array.
 */
package adapters

import app.model.CartItemInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

internal object CartItemInputAdapter : Adapter<CartItemInput> {
  /**
   * This type is write-only, so reading it always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartItemInput =
  error("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CartItemInput
  ) {
    // sku and quantity are always written, in that order. removals, note and groupMember follow
    // only when each is an Optional.Present.
    writer.name("sku")
    StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.removals is Optional.Present) {
      writer.name("removals")
      // removals is a nullable list of strings, so Present(null) writes null and
      // Present(emptyList()) writes [].
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.removals)
    }
    if (value.note is Optional.Present) {
      writer.name("note")
      // Present(null) writes an explicit null note, while Absent writes no key at all.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note)
    }
    if (value.groupMember is Optional.Present) {
      writer.name("groupMember")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupMember)
    }
  }
}
