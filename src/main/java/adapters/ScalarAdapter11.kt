package adapters

import app.model.ClientType

internal object ScalarAdapter_com_tosort_app_ClientType : m5.b_2<ClientType> {
  /**
   * If the reader yields null, !! throws NullPointerException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      ClientType.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: ClientType
  ) {
    writer.V(value.wireValue)
  }
}
