package adapters

import app.model.DeliveryQuoteError
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object SlugScalarAdapter: b_2<DeliveryQuoteError> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      DeliveryQuoteError {
    // A null from the reader throws here, before safeValueOf sees any input.
    val rawValue = reader.y()!!
    return DeliveryQuoteError.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DeliveryQuoteError,
  ) {
    writer.V(value.wireValue)
  }
}
