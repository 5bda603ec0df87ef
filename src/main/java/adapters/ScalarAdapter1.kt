package adapters

import app.model.PushTokenTarget

internal object ScalarAdapter_com_tosort_app_PushTokenTarget : m5.b_2<PushTokenTarget> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      PushTokenTarget.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: PushTokenTarget
  ) {
    writer.V(value.value)
  }
}
