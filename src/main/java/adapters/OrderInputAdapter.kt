package adapters

import app.model.DeliveryQuoteInput
import m5.b_2
import m5.c0_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

object OrderInputAdapter: b_2<DeliveryQuoteInput> {
  override fun b(reader: f_2, customScalarAdapters: o_2): DeliveryQuoteInput {
    // Decoding is unsupported; this adapter only serializes DeliveryQuoteInput.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DeliveryQuoteInput,
  ) {
    // Items, subtotal, address and phone are always written, with no presence check.
    writer.u1("items")
    d_2.a(d_2.d(OrderItemInputAdapter)).d(writer, customScalarAdapters, value.items)
    writer.u1("subtotalCents")
    d_2.b.a(writer, customScalarAdapters, value.subtotalCents)
    writer.u1("address")
    // The address is written directly through AddressInputAdapter, with no optional wrapper.
    d_2.d(AddressInputAdapter).a(writer, customScalarAdapters, value.address)
    writer.u1("phone")
    d_2.a.a(writer, customScalarAdapters, value.phone)
    // Delivery instructions are written only when present.
    if (value.deliveryInstructions is c0_2.c_2) {
      writer.u1("deliveryInstructions")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.deliveryInstructions)
    }
  }
}
