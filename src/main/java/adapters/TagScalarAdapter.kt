package adapters

import app.model.ExternalOrderService
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object TagScalarAdapter: b_2<ExternalOrderService> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      ExternalOrderService {
    // A null from the reader throws here, before ExternalOrderService.safeValueOf sees any input.
    val rawValue = reader.y()!!
    return ExternalOrderService.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ExternalOrderService,
  ) {
    writer.V(value.rawValue)
  }
}
