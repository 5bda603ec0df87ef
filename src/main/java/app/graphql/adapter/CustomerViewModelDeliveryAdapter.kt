/*
 * Converts one delivery in the customer view model query between JSON and
 * GetCustomerViewModelQuery.Delivery. fromJson gathers fields into underscore-prefixed locals
 * keyed by the index selectName returns and stops at the end of the object. It then enforces the
 * required fields with !!. The nested driver is handed to CustomerViewModelDriverAdapter, which in
 * turn uses CustomerViewModelLocation1Adapter for its location. toJson forwards to writeValue, so
 * the same writer can also be called from outside the Adapter interface.
 */
package app.graphql.adapter

import adapters.DeliveryCancellationReasonAdapter
import adapters.DeliveryStatusAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.DeliveryCancellationReason
import app.model.DeliveryStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads one delivery. id, status, address, fee and tip are required; everything else may be null
 * or absent.
 */
object CustomerViewModelDeliveryAdapter : Adapter<GetCustomerViewModelQuery.Delivery> {
   /**
    * Fifteen names. The branch numbers 0..14 in fromJson index into this list, so inserting a name
    * means renumbering every later branch.
    */
   private val RESPONSE_NAMES = listOf("id", "status", "deliveryAddressString", "feeCents", "tipCents", "cancellationReason", "trackingUrl", "dropoffVerificationImageUrl", "pickupVerificationImageUrl", "dropoffSignatureImageUrl", "driver", "pickupTimeEstimated", "pickupTimeActual", "dropoffTimeEstimated", "dropoffTimeActual")

   /**
    * Like the other adapters here, it reads only the fields, so the reader must already be inside
    * the delivery object; keys may come in any order, and unknown keys are skipped.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Delivery {
      // Each local starts as null, so a key that never arrives leaves its field null; the !!
      // checks after the loop turn that into an error only for the required fields.
      var _id: String? = null
      var _status: DeliveryStatus? = null
      var _deliveryAddressString: String? = null
      var _feeCents: Int? = null
      var _tipCents: Int? = null
      var _cancellationReason: DeliveryCancellationReason? = null
      var _trackingUrl: String? = null
      var _dropoffVerificationImageUrl: String? = null
      var _pickupVerificationImageUrl: String? = null
      var _dropoffSignatureImageUrl: String? = null
      // driver is the only nested object in a delivery; every other field is a scalar, an enum or
      // an untyped time value.
      var _driver: GetCustomerViewModelQuery.Driver? = null
      // The four time fields go through NullableAnyAdapter, so they hold whatever JSON form
      // arrives (string, number, map or list). No date parsing happens here.
      var _pickupTimeEstimated: Any? = null
      var _pickupTimeActual: Any? = null
      var _dropoffTimeEstimated: Any? = null
      var _dropoffTimeActual: Any? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // A JSON null for id throws inside StringAdapter; only a key that is missing
            // altogether reaches the !! check.
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            // status goes through DeliveryStatusAdapter and is required. cancellationReason wraps
            // DeliveryCancellationReasonAdapter in nullable(), so a JSON null is accepted there.
            1 -> _status = DeliveryStatusAdapter.fromJson(reader, customScalarAdapters)
            // deliveryAddressString is one required string, not a structured address object.
            2 -> _deliveryAddressString = StringAdapter.fromJson(reader, customScalarAdapters)
            // Fee and tip are read as plain Ints, with no unit conversion.
            3 -> _feeCents = IntAdapter.fromJson(reader, customScalarAdapters)
            4 -> _tipCents = IntAdapter.fromJson(reader, customScalarAdapters)
            5 -> _cancellationReason = DeliveryCancellationReasonAdapter.nullable().fromJson(reader, customScalarAdapters)
            // The four URL and image fields are optional strings kept exactly as received, with no
            // URL parsing.
            6 -> _trackingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> _dropoffVerificationImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _pickupVerificationImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            9 -> _dropoffSignatureImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // driver is a nested object parsed by CustomerViewModelDriverAdapter. It is null when the
            // field is null or missing.
            10 -> _driver = CustomerViewModelDriverAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            // Each time value is kept as the Any that NullableAnyAdapter returns and is written
            // back through the same adapter, so its JSON shape survives a read followed by a
            // write.
            11 -> _pickupTimeEstimated = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            12 -> _pickupTimeActual = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            13 -> _dropoffTimeEstimated = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            14 -> _dropoffTimeActual = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // A missing required field throws NullPointerException at its !!, and the exception
      // propagates to the caller.
      return GetCustomerViewModelQuery.Delivery(
         id = _id!!,
         status = _status!!,
         deliveryAddressString = _deliveryAddressString!!,
         feeCents = _feeCents!!,
         tipCents = _tipCents!!,
         cancellationReason = _cancellationReason,
         trackingUrl = _trackingUrl,
         dropoffVerificationImageUrl = _dropoffVerificationImageUrl,
         pickupVerificationImageUrl = _pickupVerificationImageUrl,
         dropoffSignatureImageUrl = _dropoffSignatureImageUrl,
         driver = _driver,
         pickupTimeEstimated = _pickupTimeEstimated,
         pickupTimeActual = _pickupTimeActual,
         dropoffTimeEstimated = _dropoffTimeEstimated,
         dropoffTimeActual = _dropoffTimeActual
      )
   }

   /**
    * Forwarding to writeValue keeps a single writer for both the Adapter interface and direct
    * callers.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Delivery) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * Writes all fifteen fields in list order. Nullable ones are written as explicit null rather
    * than left out.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Delivery) {
      // Keys are spelled out here, not taken from RESPONSE_NAMES, so a renamed field must be
      // changed both in the list and in this writer.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      // status uses the bare DeliveryStatusAdapter with no nullable(), matching the read, where
      // _status is forced with !!.
      DeliveryStatusAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("deliveryAddressString")
      StringAdapter.toJson(writer, customScalarAdapters, value.deliveryAddressString)
      writer.name("feeCents")
      IntAdapter.toJson(writer, customScalarAdapters, value.feeCents)
      writer.name("tipCents")
      IntAdapter.toJson(writer, customScalarAdapters, value.tipCents)
      writer.name("cancellationReason")
      // nullable() here writes JSON null when there is no reason, mirroring the read at index 5.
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
      // obj() gives the driver its own braces, and a null driver is written as a plain JSON null
      // instead.
      CustomerViewModelDriverAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.driver)
      writer.name("pickupTimeEstimated")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.pickupTimeEstimated)
      writer.name("pickupTimeActual")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.pickupTimeActual)
      writer.name("dropoffTimeEstimated")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dropoffTimeEstimated)
      writer.name("dropoffTimeActual")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dropoffTimeActual)
   }
}
