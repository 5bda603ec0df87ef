package adapters

import app.model.DeviceRole
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object RefScalarAdapter: b_2<DeviceRole> {
  override fun b(reader: f_2, customScalarAdapters: o_2): DeviceRole {
    // A null from the reader throws here rather than reaching DeviceRole.safeValueOf.
    val rawValue = reader.y()!!
    return DeviceRole.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DeviceRole,
  ) {
    writer.V(value.rawValue)
  }
}
