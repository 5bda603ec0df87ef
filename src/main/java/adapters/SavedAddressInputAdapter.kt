package adapters

import app.model.CustomerAddressInput
import m5.b_2
import m5.c0_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Write-only adapter: keys are emitted in the order of the checks below.
 */
object SavedAddressInputAdapter: b_2<CustomerAddressInput> {
  override fun b(reader: f_2, customScalarAdapters: o_2): CustomerAddressInput {
    // Decoding is unsupported, so any attempt to read this type throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CustomerAddressInput,
  ) {
    // Optional fields are written only when present.
    if (value.id is c0_2.c_2) {
      writer.u1("id")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.id)
    }
    if (value.address is c0_2.c_2) {
      writer.u1("address")
      // Nested address fields are written by AddressInputAdapter, so its rules decide their
      // layout.
      d_2.e(d_2.b(d_2.d(AddressInputAdapter))).d(writer, customScalarAdapters, value.address)
    }
    if (value.name is c0_2.c_2) {
      writer.u1("name")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.name)
    }
    if (value.deliveryInstructions is c0_2.c_2) {
      writer.u1("deliveryInstructions")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.deliveryInstructions)
    }
    if (value.default is c0_2.c_2) {
      writer.u1("default")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.default)
    }
    if (value.type is c0_2.c_2) {
      writer.u1("type")
      d_2.e(d_2.b(AddressTypeAdapter)).d(writer, customScalarAdapters, value.type)
    }
  }
}
