/*
 * Serializes a payment sheet request into request JSON and refuses to decode one. toJson walks the
 * fields in a fixed order. For each field it writes a name and then hands the value to a scalar,
 * enum or input adapter. Required fields go straight through their adapter, and optional ones are
 * written only when Present. Nested inputs reuse other adapters: CustomerAddressInputAdapter for
 * the delivery address, CartItemInputAdapter for each item, and ClientTypeAdapter and
 * ExternalOrderServiceAdapter for the enums. Key order in the output therefore follows the order
 * of the checks here.
 */
package adapters

import app.model.PaymentSheetRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes a PaymentSheetRequest as the fields of a JSON object. No beginObject or endObject appears
 * here, so the caller must have opened the object.
 */
public object PaymentSheetRequestAdapter : Adapter<PaymentSheetRequest> {
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaymentSheetRequest,
    ) {
        // An absent optional is skipped entirely, while Present(null) writes an explicit null, so
        // the two cases stay distinct in the output.
        if (value.orderId is Optional.Present) {
            // For example, with orderId Absent and groupOrderId Present("g1"), only groupOrderId
            // is written before storeId.
            writer.name("orderId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.orderId)
        }

        if (value.groupOrderId is Optional.Present) {
            writer.name("groupOrderId")
            // groupOrderId does not depend on orderId, so both, either or neither may be written.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.groupOrderId)
        }

        if (value.isGroupParent is Optional.Present) {
            writer.name("isGroupParent")
            // isGroupParent has three states: Absent omits it, Present(null) writes null and
            // Present(true) writes true.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.isGroupParent)
        }

        // storeId, customerId, fulfillmentMode and items have no presence check and are always
        // written.
        writer.name("storeId")
        // StringAdapter takes a non-null String, so storeId and customerId are always JSON
        // strings.
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
        writer.name("customerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.customerId)
        // When readerId is Absent, customerId is followed directly by clientType or
        // fulfillmentMode, whichever comes next.
        if (value.readerId is Optional.Present) {
            writer.name("readerId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.readerId)
        }

        if (value.clientType is Optional.Present) {
            writer.name("clientType")
            // nullable() sits inside present(), so Present(null) writes null rather than reaching
            // ClientTypeAdapter.
            ClientTypeAdapter.nullable().present().toJson(writer, customScalarAdapters,
                    value.clientType)
        }

        writer.name("fulfillmentMode")
        // FulfillmentModeAdapter is called without nullable() or present(), so a fulfillment mode
        // must always be supplied, and it is written as its rawValue string.
        FulfillmentModeAdapter.toJson(writer, customScalarAdapters, value.fulfillmentMode)
        if (value.deliveryAddress is Optional.Present) {
            writer.name("deliveryAddress")
            // The address is written as a nested object through obj(), and Present(null) writes
            // null.
            CustomerAddressInputAdapter.obj().nullable().present().toJson(writer,
                    customScalarAdapters, value.deliveryAddress)
        }

        if (value.deliveryQuoteId is Optional.Present) {
            writer.name("deliveryQuoteId")
            // deliveryQuoteId is written whether or not deliveryAddress is, since no check here
            // depends on another field.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.deliveryQuoteId)
        }

        if (value.deliveryFeeCents is Optional.Present) {
            writer.name("deliveryFeeCents")
            // The fee, tip and payout amounts are nullable Ints, so Present(null) writes null and
            // Present(0) writes 0.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.deliveryFeeCents)
        }

        if (value.deliveryTipCents is Optional.Present) {
            writer.name("deliveryTipCents")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.deliveryTipCents)
        }

        if (value.externalService is Optional.Present) {
            writer.name("externalService")
            // The service goes through ExternalOrderServiceAdapter, which writes its rawValue,
            // while Present(null) writes null without reaching it.
            ExternalOrderServiceAdapter.nullable().present().toJson(writer,
                    customScalarAdapters, value.externalService)
        }

        if (value.externalServiceEstimatedPickupTime is Optional.Present) {
            writer.name("externalServiceEstimatedPickupTime")
            // NullableAnyAdapter writes the held value according to its runtime type.
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
                    value.externalServiceEstimatedPickupTime)
        }

        if (value.externalServicePayout is Optional.Present) {
            writer.name("externalServicePayout")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.externalServicePayout)
        }

        writer.name("items")
        // Each line is written as an object inside a JSON array, and an empty list writes [].
        CartItemInputAdapter.obj().list().toJson(writer, customScalarAdapters,
                value.items)
        if (value.firstName is Optional.Present) {
            writer.name("firstName")
            // The customer name fields are plain nullable strings, and each is omitted when
            // Absent.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.firstName)
        }

        if (value.lastName is Optional.Present) {
            writer.name("lastName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.lastName)
        }

        if (value.email is Optional.Present) {
            writer.name("email")
            // email and phone also go through NullableAnyAdapter, so their runtime type decides
            // the JSON form.
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
                    value.email)
        }

        if (value.phone is Optional.Present) {
            writer.name("phone")
            // phone takes the same NullableAnyAdapter path as email, so a String writes a JSON
            // string and a Map writes an object.
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
                    value.phone)
        }

        if (value.loyaltyProgramOptIn is Optional.Present) {
            writer.name("loyaltyProgramOptIn")
            // loyaltyProgramOptIn has three distinct outputs: omitted, null or the boolean.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.loyaltyProgramOptIn)
        }

        if (value.promotionCode is Optional.Present) {
            writer.name("promotionCode")
            // promotionCode is written exactly as given, with no trimming or case change here.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.promotionCode)
        }

        if (value.spendLifetimeScore is Optional.Present) {
            writer.name("spendLifetimeScore")
            // NullableBooleanAdapter makes spendLifetimeScore a JSON boolean or null, not a
            // number.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.spendLifetimeScore)
        }
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentSheetRequest {
        // This input type is only serialised, never read back, so parsing one always throws.
        throw IllegalStateException("Input type used in output position")
        }
}
