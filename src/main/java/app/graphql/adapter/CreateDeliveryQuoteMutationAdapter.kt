package app.graphql.adapter

import app.api.operations.DeliveryQuoteMutation
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object CreateDeliveryQuoteMutationAdapter : b_2<DeliveryQuoteMutation.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2): DeliveryQuoteMutation.Data {
    var createDeliveryQuote: DeliveryQuoteMutation.CreateDeliveryQuote? = null

    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        // unbuffered object adapter; the mask 1 leaves the remaining arguments at their defaults
        0 -> createDeliveryQuote = d_2.b(d_2.d(DeliveryQuoteAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // createDeliveryQuote stays null when its branch never runs, because no !! is applied.
    return DeliveryQuoteMutation.Data(
      createDeliveryQuote = createDeliveryQuote
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: DeliveryQuoteMutation.Data) {
    writer.u1("createDeliveryQuote")
    // Uses the same composed adapter as the read branch, so both sides must change together.
    d_2.b(d_2.d(DeliveryQuoteAdapter, false, 1, null)).a(writer, customScalarAdapters, value.createDeliveryQuote)
  }

  private val FIELD_NAMES = listOf("createDeliveryQuote")
}
