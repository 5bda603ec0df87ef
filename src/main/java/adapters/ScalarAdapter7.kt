package adapters

import app.model.StoreMessageType

internal object ScalarAdapter_com_tosort_app_StoreMessageType : m5.b_2<StoreMessageType> {
  /**
   * If the reader yields null, !! throws NullPointerException before safeValueOf runs.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      StoreMessageType.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: StoreMessageType
  ) {
    writer.V(value.value)
  }
}
