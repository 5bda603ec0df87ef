package adapters

import app.model.CartLineInput

internal object InputAdapter_com_tosort_app_CartLineInput : m5.b_2<CartLineInput> {
  /**
   * This type is write-only, so reading it always throws IllegalStateException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2): CartLineInput =
  error("Input type used in output position")
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: CartLineInput
  ) {
    // sku and quantity are always written, in that order. removals, note and groupMember follow
    // only when each is an m5.c0_2.c_2.
    writer.u1("sku")
    m5.d_2.a.a(writer, customScalarAdapters, value.sku)
    writer.u1("quantity")
    m5.d_2.b.a(writer, customScalarAdapters, value.quantity)
    if (value.removals is m5.c0_2.c_2) {
      writer.u1("removals")
      m5.d_2.e(m5.d_2.b(m5.d_2.a(m5.d_2.a))).d(writer,
          customScalarAdapters, value.removals)
    }
    if (value.note is m5.c0_2.c_2) {
      writer.u1("note")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.note)
    }
    if (value.groupMember is m5.c0_2.c_2) {
      writer.u1("groupMember")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.groupMember)
    }
  }
}
