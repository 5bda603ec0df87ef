package adapters

import app.model.ChargeFeature

internal object ScalarAdapter_com_tosort_app_ChargeFeature : m5.b_2<ChargeFeature> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      ChargeFeature.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: ChargeFeature
  ) {
    writer.V(value.wireValue)
  }
}
