package adapters

import app.model.AddressInput

internal object InputAdapter_com_tosort_app_AddressInput : m5.b_2<AddressInput> {
  /**
   * This type is write-only, so reading it always throws IllegalStateException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2): AddressInput =
  error("Input type used in output position")
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: AddressInput
  ) {
    // Fields are checked in order: address1, address2, city, state, zip. A field that is not an
    // m5.c0_2.c_2 is skipped entirely, name included.
    if (value.address1 is m5.c0_2.c_2) {
      writer.u1("address1")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.address1)
    }
    if (value.address2 is m5.c0_2.c_2) {
      writer.u1("address2")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.address2)
    }
    if (value.city is m5.c0_2.c_2) {
      writer.u1("city")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.city)
    }
    if (value.state is m5.c0_2.c_2) {
      writer.u1("state")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.state)
    }
    if (value.zip is m5.c0_2.c_2) {
      writer.u1("zip")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.zip)
    }
  }
}
