package app.graphql.adapter

import adapters.CodeScalarAdapter
import adapters.HandleScalarAdapter
import app.api.operations.DeliveryQuoteMutation
import app.model.DeliveryCancellationReason
import app.model.DeliveryStatus
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object DeliveryResponseAdapter : b_2<DeliveryQuoteMutation.Delivery> {
  /**
   * Seventeen fields; each branch number is that field's position in FIELD_NAMES, so 0 is id and
   * 16 is expiresAt. Any added field needs the list, its branch and its write step kept in the
   * same order.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): DeliveryQuoteMutation.Delivery {
    var id: String? = null
    var status: DeliveryStatus? = null
    var deliveryAddressString: String? = null
    var feeCents: Int? = null
    var tipCents: Int? = null
    var estimatedMinutesToDelivery: Int? = null
    var cancellationReason: DeliveryCancellationReason? = null
    var trackingUrl: String? = null
    var dropoffVerificationImageUrl: String? = null
    var pickupVerificationImageUrl: String? = null
    var dropoffSignatureImageUrl: String? = null
    var driver: DeliveryQuoteMutation.Driver? = null
    // The five time fields are held as Any? and handed to the constructor as read; no date
    // handling happens here.
    var pickupTimeEstimated: Any? = null
    var pickupTimeActual: Any? = null
    var dropoffTimeEstimated: Any? = null
    var dropoffTimeActual: Any? = null
    var expiresAt: Any? = null

    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        // status and cancellationReason use their own adapters instead of d_2 members; the
        // cancellationReason one is wrapped by d_2.b, and its value may stay null.
        1 -> status = HandleScalarAdapter.b(reader, customScalarAdapters)
        2 -> deliveryAddressString = d_2.a.b(reader, customScalarAdapters)
        3 -> feeCents = d_2.b.b(reader, customScalarAdapters)
        4 -> tipCents = d_2.b.b(reader, customScalarAdapters)
        5 -> estimatedMinutesToDelivery = d_2.k.b(reader, customScalarAdapters)
        6 -> cancellationReason = d_2.b(CodeScalarAdapter).b(reader, customScalarAdapters)
        7 -> trackingUrl = d_2.i.b(reader, customScalarAdapters)
        8 -> dropoffVerificationImageUrl = d_2.i.b(reader, customScalarAdapters)
        9 -> pickupVerificationImageUrl = d_2.i.b(reader, customScalarAdapters)
        10 -> dropoffSignatureImageUrl = d_2.i.b(reader, customScalarAdapters)
        // unbuffered object adapter; the mask 1 leaves the remaining arguments at their defaults
        11 -> driver = d_2.b(d_2.d(AddressAdapter, false, 1, null)).b(reader, customScalarAdapters)
        12 -> pickupTimeEstimated = d_2.m.b(reader, customScalarAdapters)
        13 -> pickupTimeActual = d_2.m.b(reader, customScalarAdapters)
        14 -> dropoffTimeEstimated = d_2.m.b(reader, customScalarAdapters)
        15 -> dropoffTimeActual = d_2.m.b(reader, customScalarAdapters)
        16 -> expiresAt = d_2.m.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, status, deliveryAddressString, feeCents and tipCents must all have been read, or the !!
    // throws NullPointerException; the other twelve may be null.
    return DeliveryQuoteMutation.Delivery(
      id = id!!,
      status = status!!,
      deliveryAddressString = deliveryAddressString!!,
      feeCents = feeCents!!,
      tipCents = tipCents!!,
      estimatedMinutesToDelivery = estimatedMinutesToDelivery,
      cancellationReason = cancellationReason,
      trackingUrl = trackingUrl,
      dropoffVerificationImageUrl = dropoffVerificationImageUrl,
      pickupVerificationImageUrl = pickupVerificationImageUrl,
      dropoffSignatureImageUrl = dropoffSignatureImageUrl,
      driver = driver,
      pickupTimeEstimated = pickupTimeEstimated,
      pickupTimeActual = pickupTimeActual,
      dropoffTimeEstimated = dropoffTimeEstimated,
      dropoffTimeActual = dropoffTimeActual,
      expiresAt = expiresAt
    )
  }

  /**
   * Write order matches FIELD_NAMES, and each property uses the same adapter as its read branch;
   * changing one side alone leaves the two sides disagreeing.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2, value: DeliveryQuoteMutation.Delivery) {
    writer.u1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.u1("status")
    HandleScalarAdapter.a(writer, customScalarAdapters, value.status)
    writer.u1("deliveryAddressString")
    d_2.a.a(writer, customScalarAdapters, value.deliveryAddressString)
    writer.u1("feeCents")
    d_2.b.a(writer, customScalarAdapters, value.feeCents)
    writer.u1("tipCents")
    d_2.b.a(writer, customScalarAdapters, value.tipCents)
    writer.u1("estimatedMinutesToDelivery")
    d_2.k.a(writer, customScalarAdapters, value.estimatedMinutesToDelivery)
    writer.u1("cancellationReason")
    d_2.b(CodeScalarAdapter).a(writer, customScalarAdapters, value.cancellationReason)
    writer.u1("trackingUrl")
    d_2.i.a(writer, customScalarAdapters, value.trackingUrl)
    writer.u1("dropoffVerificationImageUrl")
    d_2.i.a(writer, customScalarAdapters, value.dropoffVerificationImageUrl)
    writer.u1("pickupVerificationImageUrl")
    d_2.i.a(writer, customScalarAdapters, value.pickupVerificationImageUrl)
    writer.u1("dropoffSignatureImageUrl")
    d_2.i.a(writer, customScalarAdapters, value.dropoffSignatureImageUrl)
    writer.u1("driver")
    // driver uses the same composed adapter as branch 11.
    d_2.b(d_2.d(AddressAdapter, false, 1, null)).a(writer, customScalarAdapters, value.driver)
    writer.u1("pickupTimeEstimated")
    d_2.m.a(writer, customScalarAdapters, value.pickupTimeEstimated)
    writer.u1("pickupTimeActual")
    d_2.m.a(writer, customScalarAdapters, value.pickupTimeActual)
    writer.u1("dropoffTimeEstimated")
    d_2.m.a(writer, customScalarAdapters, value.dropoffTimeEstimated)
    writer.u1("dropoffTimeActual")
    d_2.m.a(writer, customScalarAdapters, value.dropoffTimeActual)
    writer.u1("expiresAt")
    d_2.m.a(writer, customScalarAdapters, value.expiresAt)
  }

  /**
   * Position in this list is the branch number in b, so order is significant.
   */
  private val FIELD_NAMES = listOf("id", "status", "deliveryAddressString", "feeCents", "tipCents", "estimatedMinutesToDelivery", "cancellationReason", "trackingUrl", "dropoffVerificationImageUrl", "pickupVerificationImageUrl", "dropoffSignatureImageUrl", "driver", "pickupTimeEstimated", "pickupTimeActual", "dropoffTimeEstimated", "dropoffTimeActual", "expiresAt")
}
