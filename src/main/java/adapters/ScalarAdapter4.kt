package adapters

import app.model.AddressType

internal object ScalarAdapter_com_tosort_app_AddressType : m5.b_2<AddressType> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      AddressType.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: AddressType
  ) {
    writer.V(value.value)
  }
}
