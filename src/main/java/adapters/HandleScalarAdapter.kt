package adapters

import app.model.DeliveryStatus
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object HandleScalarAdapter: b_2<DeliveryStatus> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      DeliveryStatus {
    // The non-null assertion throws when the reader yields null, before safeValueOf runs.
    val rawValue = reader.y()!!
    return DeliveryStatus.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DeliveryStatus,
  ) {
    writer.V(value.wireValue)
  }
}
