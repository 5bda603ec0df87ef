package adapters

import app.model.DeliveryCancellationReason
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object CodeScalarAdapter: b_2<DeliveryCancellationReason> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      DeliveryCancellationReason {
    // The non-null assertion fails fast on a null value, so safeValueOf only receives strings.
    val rawValue = reader.y()!!
    return DeliveryCancellationReason.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DeliveryCancellationReason,
  ) {
    writer.V(value.wireValue)
  }
}
