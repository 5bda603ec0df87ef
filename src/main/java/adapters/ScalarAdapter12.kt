package adapters

import app.model.TicketPrintMode

internal object ScalarAdapter_com_tosort_app_TicketPrintMode : m5.b_2<TicketPrintMode> {
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2) =
      TicketPrintMode.safeValueOf(reader.y()!!)
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: TicketPrintMode
  ) {
    // Writes wireValue, while reading hands the raw string to safeValueOf.
    writer.V(value.wireValue)
  }
}
