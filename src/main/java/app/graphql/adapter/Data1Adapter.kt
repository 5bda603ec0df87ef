/*
 * Converts the payment sheet payload of CreatePaymentSheetMutation between JSON and Data1.
 * fromJson reads keys in any order into fifteen nullable locals, choosing each one by its position
 * in RESPONSE_NAMES. It then builds Data1 and forces every required field with !!. toJson writes
 * all fifteen keys back in list order and writes explicit nulls for the optional ones. Both
 * methods assume the caller has opened the enclosing JSON object.
 */
package app.graphql.adapter

import app.api.operations.CreatePaymentSheetMutation.Data1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Data1Adapter : Adapter<Data1> {
    /**
     * Order matters, because each position is a fromJson branch number, from orderId at 0 to
     * promotionMessage at 14; inserting a name before subtotalCents would move it from 9 to 10 and
     * shift every later branch with it.
     */
    private val RESPONSE_NAMES = listOf("orderId", "merchantDisplayName", "applePayMerchantId",
            "applePayMerchantCountryCode", "returnUrl", "paymentIntent", "ephemeralKey",
            "stripeCustomerId", "publishableKey", "subtotalCents", "discountAmountCents",
            "taxAmountCents", "totalAmountCents", "promotionCode", "promotionMessage")

    /**
     * Ten fields are required: orderId through paymentIntent, publishableKey, subtotalCents,
     * taxAmountCents and totalAmountCents. If any of them is missing, its !! in the constructor
     * call throws NullPointerException, while the other five fields simply stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data1 {
        var orderId: String? = null
        var merchantDisplayName: String? = null
        var applePayMerchantId: String? = null
        var applePayMerchantCountryCode: String? = null
        var returnUrl: String? = null
        var paymentIntent: String? = null
        var ephemeralKey: String? = null
        var stripeCustomerId: String? = null
        var publishableKey: String? = null
        var subtotalCents: Int? = null
        var discountAmountCents: Int? = null
        var taxAmountCents: Int? = null
        var totalAmountCents: Int? = null
        var promotionCode: String? = null
        var promotionMessage: String? = null
        // The loop runs until selectName returns something outside 0..14, and a key seen twice
        // overwrites its earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> merchantDisplayName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> applePayMerchantId = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> applePayMerchantCountryCode = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> returnUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> paymentIntent = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> ephemeralKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> stripeCustomerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> publishableKey = StringAdapter.fromJson(reader, customScalarAdapters)
                // Of the four amounts, only discountAmountCents at index 10 is nullable, so a
                // payload without a discount still parses but one without the subtotal, tax or
                // total amount does not.
                9 -> subtotalCents = IntAdapter.fromJson(reader, customScalarAdapters)
                10 -> discountAmountCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                11 -> taxAmountCents = IntAdapter.fromJson(reader, customScalarAdapters)
                12 -> totalAmountCents = IntAdapter.fromJson(reader, customScalarAdapters)
                13 -> promotionCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> promotionMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are passed by name, so their order need not follow RESPONSE_NAMES; the !!
        // marks exactly the fields that Data1 declares as non-null.
        return Data1(orderId = orderId!!, merchantDisplayName = merchantDisplayName!!,
            applePayMerchantId = applePayMerchantId!!,
            applePayMerchantCountryCode = applePayMerchantCountryCode!!, returnUrl = returnUrl!!,
            paymentIntent = paymentIntent!!, ephemeralKey = ephemeralKey,
            stripeCustomerId = stripeCustomerId, publishableKey = publishableKey!!,
            subtotalCents = subtotalCents!!, discountAmountCents = discountAmountCents,
            taxAmountCents = taxAmountCents!!, totalAmountCents = totalAmountCents!!, promotionCode =
                promotionCode, promotionMessage = promotionMessage)
    }

    /**
     * Each value is written with the same adapter that its fromJson branch reads with, so the
     * output parses back through fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data1
    ) {
        writer.name("orderId")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
        writer.name("merchantDisplayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.merchantDisplayName)
        writer.name("applePayMerchantId")
        StringAdapter.toJson(writer, customScalarAdapters, value.applePayMerchantId)
        writer.name("applePayMerchantCountryCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.applePayMerchantCountryCode)
        writer.name("returnUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.returnUrl)
        writer.name("paymentIntent")
        StringAdapter.toJson(writer, customScalarAdapters, value.paymentIntent)
        writer.name("ephemeralKey")
        // Optional fields are written as an explicit null rather than left out, so the output
        // always carries all fifteen keys.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ephemeralKey)
        writer.name("stripeCustomerId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.stripeCustomerId)
        writer.name("publishableKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.publishableKey)
        writer.name("subtotalCents")
        IntAdapter.toJson(writer, customScalarAdapters, value.subtotalCents)
        writer.name("discountAmountCents")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountAmountCents)
        writer.name("taxAmountCents")
        IntAdapter.toJson(writer, customScalarAdapters, value.taxAmountCents)
        writer.name("totalAmountCents")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalAmountCents)
        writer.name("promotionCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionCode)
        writer.name("promotionMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionMessage)
    }
}
