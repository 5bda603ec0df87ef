/*
 * Describes the createPaymentSheet GraphQL mutation for the Apollo runtime. serializeVariables
 * writes the request, the server runs DOCUMENT, and the adapter from adapter() decodes the reply
 * into Data, then CreatePaymentSheet, then Data1. Each nested class mirrors one level of the
 * document's selection set.
 */
package app.api.operations

import app.graphql.adapter.CreatePaymentSheetDataAdapter
import app.graphql.adapter.CreatePaymentSheetVariablesAdapter
import app.model.PaymentSheetRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreatePaymentSheetMutation(
    val request: PaymentSheetRequest
) : Mutation<CreatePaymentSheetMutation.Data> {
    companion object {
        const val OPERATION_NAME = "createPaymentSheet"
        const val OPERATION_ID = "730f40ba2b7e6e94715d2852b213442b5d54d606a9937e9222993a9fc9f687e9"

        /**
         * The backslashes stop Kotlin string templates, so the server receives the literal
         * variable $request. The JSON written by serializeVariables must supply a value under that
         * name.
         */
        val DOCUMENT: String
            get() = "mutation createPaymentSheet(\$request: PaymentSheetRequest!) { createPaymentSheet(input: \$request) { success message referenceNumber data { orderId merchantDisplayName applePayMerchantId applePayMerchantCountryCode returnUrl paymentIntent ephemeralKey stripeCustomerId publishableKey subtotalCents discountAmountCents taxAmountCents totalAmountCents promotionCode promotionMessage } } }"
    }

    // Operation name
    override fun name(): String = OPERATION_NAME

    // Operation id
    override fun id(): String = OPERATION_ID

    // Operation document
    override fun document(): String = DOCUMENT

    // Response adapter
    override fun adapter(): Adapter<Data> = CreatePaymentSheetDataAdapter.obj()

    /**
     * Returns a field named data, typed as the Mutation root object, with no arguments or
     * sub-selections attached.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole mutation, so the adapter reads the request property from this instance.
        CreatePaymentSheetVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val createPaymentSheet: CreatePaymentSheet?
    ) : Mutation.Data

    /**
     * success is always present, but message, referenceNumber and data may each be null, so code
     * reading the sheet values must handle a null data.
     */
    data class CreatePaymentSheet(
        val success: Boolean,
        val message: String?,
        val referenceNumber: Int?,
        val data: Data1?,
    )

    /**
     * Amounts are whole cents in Int, for example a total of 12.50 arrives as 1250. Only the
     * discount, ephemeral key, customer id and promotion fields are nullable.
     */
    data class Data1(
        val orderId: String,
        val merchantDisplayName: String,
        val applePayMerchantId: String,
        val applePayMerchantCountryCode: String,
        val returnUrl: String,
        val paymentIntent: String,
        val ephemeralKey: String?,
        val stripeCustomerId: String?,
        val publishableKey: String,
        val subtotalCents: Int,
        val discountAmountCents: Int?,
        val taxAmountCents: Int,
        val totalAmountCents: Int,
        val promotionCode: String?,
        val promotionMessage: String?,
    )
}
