package adapters

import app.model.SoundEffect

internal object ScalarAdapter_com_tosort_app_SoundEffect : m5.b_2<SoundEffect> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      SoundEffect.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: SoundEffect
  ) {
    writer.V(value.value)
  }
}
