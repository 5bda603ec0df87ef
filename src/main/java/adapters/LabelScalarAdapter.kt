package adapters

import app.model.FulfillmentMode
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object LabelScalarAdapter: b_2<FulfillmentMode> {
  override fun b(reader: f_2, customScalarAdapters: o_2): FulfillmentMode {
    // The non-null assertion throws when the reader yields null, before safeValueOf runs.
    val rawValue = reader.y()!!
    return FulfillmentMode.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: FulfillmentMode,
  ) {
    writer.V(value.rawValue)
  }
}
