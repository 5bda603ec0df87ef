/*
 * Converts the delivery object of DeliveryQuoteMutation to and from JSON name/value pairs.
 * fromJson collects seventeen fields into nullable locals as selectName matches their keys, then
 * builds Delivery and asserts the five required fields. toJson writes every field back in
 * FIELD_NAMES order, using the same adapter per field as the reader. status and cancellationReason
 * go through the project's own adapters, the driver through DeliveryQuoteDriverAdapter, and the
 * five time fields through NullableAnyAdapter. Neither method opens or closes the JSON object
 * itself.
 */
package app.graphql.adapter

import adapters.DeliveryCancellationReasonAdapter
import adapters.DeliveryStatusAdapter
import app.api.operations.DeliveryQuoteMutation
import app.model.DeliveryCancellationReason
import app.model.DeliveryStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object DeliveryQuoteDeliveryAdapter : Adapter<DeliveryQuoteMutation.Delivery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryQuoteMutation.Delivery {
    // All locals start as null, even for required fields. Here null means the key has not been
    // seen yet, which the constructor call checks later with !!.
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
    // The five time fields are held as Any? because NullableAnyAdapter yields an untyped value.
    // Callers must inspect its runtime type before using it.
    var pickupTimeEstimated: Any? = null
    var pickupTimeActual: Any? = null
    var dropoffTimeEstimated: Any? = null
    var dropoffTimeActual: Any? = null
    var expiresAt: Any? = null

    while (true) {
      // For example, the key "driver" sits at index 11 of FIELD_NAMES, so selectName returns 11
      // and branch 11 reads it. A result with no branch ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // status and cancellationReason use their own adapters instead of the built-in ones; the
        // cancellationReason one is wrapped by nullable(), and its value may stay null.
        1 -> status = DeliveryStatusAdapter.fromJson(reader, customScalarAdapters)
        2 -> deliveryAddressString = StringAdapter.fromJson(reader, customScalarAdapters)
        // feeCents and tipCents use the non-null IntAdapter, while estimatedMinutesToDelivery uses
        // NullableIntAdapter, matching which of them the constructor requires.
        3 -> feeCents = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> tipCents = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> estimatedMinutesToDelivery = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> cancellationReason = DeliveryCancellationReasonAdapter.nullable().fromJson(reader, customScalarAdapters)
        7 -> trackingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> dropoffVerificationImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> pickupVerificationImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> dropoffSignatureImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // unbuffered object adapter (obj() with its default arguments)
        11 -> driver = DeliveryQuoteDriverAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> pickupTimeEstimated = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        13 -> pickupTimeActual = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        14 -> dropoffTimeEstimated = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        15 -> dropoffTimeActual = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        16 -> expiresAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException when its key never appeared. A response missing id,
    // status, deliveryAddressString, feeCents or tipCents therefore fails here instead of
    // producing a partial Delivery.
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
   * Writes keys in the same order as FIELD_NAMES and uses the same adapter per field as fromJson,
   * so the output read back through fromJson meets each branch in turn.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryQuoteMutation.Delivery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    // status is not wrapped by nullable(), so the value handed to DeliveryStatusAdapter is always
    // a non-null DeliveryStatus.
    DeliveryStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("deliveryAddressString")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryAddressString)
    writer.name("feeCents")
    // feeCents and tipCents are plain Int on the model, so IntAdapter always writes a number for
    // them.
    IntAdapter.toJson(writer, customScalarAdapters, value.feeCents)
    writer.name("tipCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.tipCents)
    writer.name("estimatedMinutesToDelivery")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.estimatedMinutesToDelivery)
    writer.name("cancellationReason")
    // The nullable() wrapper lets a null cancellationReason be written as a JSON null instead of
    // being passed to DeliveryCancellationReasonAdapter.
    DeliveryCancellationReasonAdapter.nullable().toJson(writer, customScalarAdapters, value.cancellationReason)
    writer.name("trackingUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingUrl)
    writer.name("dropoffVerificationImageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dropoffVerificationImageUrl)
    writer.name("pickupVerificationImageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickupVerificationImageUrl)
    writer.name("dropoffSignatureImageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dropoffSignatureImageUrl)
    writer.name("driver")
    // This must stay the same obj().nullable() chain as branch 11 of fromJson, so the driver is
    // written with the same nesting it is read with.
    DeliveryQuoteDriverAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.driver)
    writer.name("pickupTimeEstimated")
    // NullableAnyAdapter writes back whatever untyped value fromJson stored, so these fields keep
    // the shape they arrived in.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.pickupTimeEstimated)
    writer.name("pickupTimeActual")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.pickupTimeActual)
    writer.name("dropoffTimeEstimated")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dropoffTimeEstimated)
    writer.name("dropoffTimeActual")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dropoffTimeActual)
    writer.name("expiresAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiresAt)
  }

  /**
   * Position in this list is the branch number in fromJson, so order is significant.
   */
  private val FIELD_NAMES = listOf("id", "status", "deliveryAddressString", "feeCents", "tipCents", "estimatedMinutesToDelivery", "cancellationReason", "trackingUrl", "dropoffVerificationImageUrl", "pickupVerificationImageUrl", "dropoffSignatureImageUrl", "driver", "pickupTimeEstimated", "pickupTimeActual", "dropoffTimeEstimated", "dropoffTimeActual", "expiresAt")
}
