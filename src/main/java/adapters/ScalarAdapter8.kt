package adapters

import app.model.StoreServiceMode

internal object ScalarAdapter_com_tosort_app_StoreServiceMode : m5.b_2<StoreServiceMode> {
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      StoreServiceMode.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: StoreServiceMode
  ) {
    // Writes wireValue, while reading passes the raw string to safeValueOf.
    writer.V(value.wireValue)
  }
}
