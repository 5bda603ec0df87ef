package adapters

import app.model.StoreStatus

internal object ScalarAdapter_com_tosort_app_StoreStatus : m5.b_2<StoreStatus> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      StoreStatus.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: StoreStatus
  ) {
    writer.V(value.wireValue)
  }
}
