package adapters

import app.model.OrderStatus
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object ProductScalarAdapter: b_2<OrderStatus> {
  override fun b(reader: f_2, customScalarAdapters: o_2): OrderStatus {
    // A null from the reader throws here rather than reaching OrderStatus.safeValueOf.
    val rawValue = reader.y()!!
    return OrderStatus.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: OrderStatus,
  ) {
    writer.V(value.rawValue)
  }
}
