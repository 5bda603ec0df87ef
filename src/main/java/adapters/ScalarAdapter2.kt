package adapters

import app.model.APNSMode

internal object ScalarAdapter_com_tosort_app_APNSMode : m5.b_2<APNSMode> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      APNSMode.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: APNSMode
  ) {
    writer.V(value.value)
  }
}
