package adapters

import app.model.OrderItemStatus
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object StatusAdapter: b_2<OrderItemStatus> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      OrderItemStatus {
    // The non-null assertion throws when the reader yields null, before safeValueOf runs.
    val rawValue = reader.y()!!
    return OrderItemStatus.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: OrderItemStatus,
  ) {
    writer.V(value.rawValue)
  }
}
