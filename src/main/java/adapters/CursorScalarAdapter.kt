package adapters

import app.model.DayOfWeek
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object CursorScalarAdapter: b_2<DayOfWeek> {
  override fun b(reader: f_2, customScalarAdapters: o_2): DayOfWeek {
    // A null from the reader throws here rather than reaching DayOfWeek.safeValueOf.
    val rawValue = reader.y()!!
    return DayOfWeek.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DayOfWeek,
  ) {
    writer.V(value.wireValue)
  }
}
