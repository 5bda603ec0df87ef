package adapters

import app.model.StaffRole

internal object ScalarAdapter_com_tosort_app_StaffRole : m5.b_2<StaffRole> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      StaffRole.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: StaffRole
  ) {
    writer.V(value.value)
  }
}
