package adapters

import app.model.Icon
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object ValueScalarAdapter: b_2<Icon> {
  override fun b(reader: f_2, customScalarAdapters: o_2): Icon {
    // A null from the reader throws here instead of reaching safeValueOf.
    val rawValue = reader.y()!!
    return Icon.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Icon,
  ) {
    writer.V(value.rawValue)
  }
}
