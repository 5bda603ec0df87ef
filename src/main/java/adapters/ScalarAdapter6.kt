package adapters

import app.model.AlertType

internal object ScalarAdapter_com_tosort_app_AlertType : m5.b_2<AlertType> {
  /**
   * A null string from the reader throws NullPointerException here.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      AlertType.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: AlertType
  ) {
    writer.V(value.value)
  }
}
