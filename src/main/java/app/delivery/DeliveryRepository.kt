/*
 * Builds GraphQL requests for a delivery quote, a payment sheet and a promotion evaluation from
 * the same cart items and runs each through the client returned by AuthClient.instance(). Each
 * operation maps a CartItem into its own input type, and nullable arguments become absent fields
 * rather than explicit nulls. The delivery quote is returned as a Result whose failure carries a
 * guest-facing message, while the other two calls return null on any failure. No call depends on
 * another, so they can be made in any order.
 */
package app.delivery

import app.api.operations.CreatePaymentSheetMutation
import app.api.operations.DeliveryQuoteMutation
import app.api.operations.EvaluatePromotionsQuery
import app.auth.AuthClient
import app.mapping.CartItem
import app.model.AddressInput
import app.model.CartItemInput
import app.model.ClientType
import app.model.CustomerAddressInput
import app.model.DeliveryQuoteError
import app.model.DeliveryQuoteInput
import app.model.FulfillmentMode
import app.model.OrderItemInput
import app.model.PaymentSheetRequest
import app.model.RemovableElementInput
import com.apollographql.apollo3.api.Optional

/**
 * Holds no state; every call gets its client from AuthClient and turns any thrown
 * exception into a failure result or null.
 */
object DeliveryRepository {
    /**
     * Succeeds only when the response carries a delivery; otherwise it fails with a
     * DeliveryQuoteException whose message is chosen from the quote's error code.
     */
    suspend fun fetchDeliveryQuote(
        items: List<CartItem>,
        subtotalCents: Int,
        address: AddressInput,
        phone: String,
        deliveryInstructions: String
    ): Result<DeliveryQuoteMutation.Delivery> {
        val deliveryQuote = try {
            val client = AuthClient.instance()
            val orderItems = items.map {
                // For sku "A1" with removal ids "r2" and "r1", the id becomes "A1_r1_r2"; with no
                // removals it becomes "A1_", since joining an empty list yields nothing after the
                // separator.
                OrderItemInput(
                    // Line id is the SKU followed by its removal ids in sorted order
                    id = Optional.present(it.sku + "_" + it.removals.sortedBy { it.id }.joinToString("_") { it.id }),
                    sku = Optional.present(it.sku),
                    quantity = Optional.present(it.quantity),
                    removals = Optional.present(it.removals.map { r -> RemovableElementInput(Optional.present(r.id), Optional.present(r.title), Optional.presentIfNotNull(r.subtitle)) }),
                    maxQuantity = Optional.presentIfNotNull(it.maxQuantity),
                    costCents = Optional.present(it.costCents),
                    adjustedCostCents = Optional.presentIfNotNull(it.adjustedCostCents),
                    note = Optional.presentIfNotNull(it.note),
                    promotionsApplied = Optional.absent(),
                    name = Optional.present(it.title),
                    subtitle = Optional.presentIfNotNull(it.subtitle),
                )
            }

            // Because deliveryInstructions is declared non-null, presentIfNotNull always marks it
            // present here.
            val deliveryQuoteInput = DeliveryQuoteInput(
                items = orderItems,
                subtotalCents = subtotalCents,
                address = address,
                phone = phone,
                deliveryInstructions = Optional.presentIfNotNull(deliveryInstructions),
            )

            val response = client.mutation(DeliveryQuoteMutation(deliveryQuoteInput)).execute()
            // Apollo's dataAssertNoErrors throws when the response has GraphQL errors or no data,
            // so server-side errors also end in the catch below.
            response.dataAssertNoErrors.createDeliveryQuote
        } catch (e: Exception) {
            // Dropping the exception here sends network and GraphQL failures to the generic
            // message below, and their details are lost.
            null
        }

        // A returned delivery wins even if an error code is also set.
        val deliveryOption: DeliveryQuoteMutation.Delivery? = deliveryQuote?.delivery
        if (deliveryOption != null) {
            return Result.success(deliveryOption)
        }
        // The error is null when the call failed or returned no quote, and that case, like any
        // error value not listed, falls through to the generic message.
        val message = when(deliveryQuote?.error) {
            DeliveryQuoteError.MISSING_CUSTOMER_DETAILS -> "Missing details about your delivery. Please try again."
            DeliveryQuoteError.NO_DELIVERY_AVAILABLE -> "Delivery service unavailable at this time. Please select a different fulfillment method."
            DeliveryQuoteError.OUT_OF_RANGE -> "Unfortunately your address is out of our delivery range. Please select a different fulfillment method."
            DeliveryQuoteError.STORE_CLOSED -> "Unfortunately the store is (or will be closed) after our delivery cutoff. Please select a different fulfillment method."
            else -> "An issue occurred creating a delivery quote for you. Please try again or select a different fulfillment method."
        }
        // Only DeliveryQuoteException is returned as a failure, so callers can show its message
        // directly.
        return Result.failure<DeliveryQuoteMutation.Delivery>(DeliveryQuoteException(message))
    }

    suspend fun createPaymentSheet(
        items: List<CartItem>,
        email: String?,
        storeId: String,
        customerId: String,
        fulfillmentMode: FulfillmentMode,
        orderId: String?,
        firstName: String?,
        lastName: String?,
        promotionCode: String?,
        deliveryQuoteId: String?,
        deliveryFeeCents: Int?,
        deliveryTipCents: Int?,
        deliveryAddress: CustomerAddressInput?,
        phone: String?
    ): CreatePaymentSheetMutation.CreatePaymentSheet? {
        return try {
            val client = AuthClient.instance()
            // Empty removals are sent as an absent field, not as an empty list, unlike
            // evaluatePromotions. The orderId check is equivalent to presentIfNotNull. The client
            // type is not a parameter, and fromRawValue yields UNKNOWN__ when the schema has no
            // matching value.
            client.mutation(
                CreatePaymentSheetMutation(
                    request = PaymentSheetRequest(
                        orderId = if (orderId == null) Optional.absent() else Optional.present(orderId),
                        storeId = storeId,
                        customerId = customerId,
                        // Falls back to ANDROID_GUEST_APP when the instant-app client type is unknown
                        clientType = Optional.presentIfNotNull(ClientType.fromRawValue("ANDROID_GUEST_INSTANT_APP").let { if (it != ClientType.UNKNOWN__) it else ClientType.ANDROID_GUEST_APP }),
                        fulfillmentMode = fulfillmentMode,
                        deliveryAddress = Optional.presentIfNotNull(deliveryAddress),
                        deliveryQuoteId = Optional.presentIfNotNull(deliveryQuoteId),
                        deliveryFeeCents = Optional.presentIfNotNull(deliveryFeeCents),
                        deliveryTipCents = Optional.presentIfNotNull(deliveryTipCents),
                        items = items.map { item ->
                            CartItemInput(
                                sku = item.sku,
                                quantity = item.quantity,
                                removals = if (item.removals.isEmpty()) Optional.absent()
                                else Optional.present(item.removals.map { it.id })
                            )
                        },
                        firstName = Optional.presentIfNotNull(firstName),
                        lastName = Optional.presentIfNotNull(lastName),
                        promotionCode = Optional.presentIfNotNull(promotionCode),
                        email = Optional.presentIfNotNull(email),
                        phone = Optional.presentIfNotNull(phone),
                    )
                )
            ).execute().dataAssertNoErrors.createPaymentSheet
        } catch (e: Exception) {
            // A null result means either a failed call or a null createPaymentSheet field, and
            // callers cannot tell which.
            null
        }
    }

    /**
     * The single code is wrapped in a list, and a null code is sent as an empty list.
     */
    suspend fun evaluatePromotions(items: List<CartItem>, code: String?, storeId: String, clientType: ClientType): EvaluatePromotionsQuery.EvaluatePromotions? {
        // The caller supplies the client type here, unlike createPaymentSheet, which picks it
        // internally.
        return try {
            val client = AuthClient.instance()
            // The mapped removal list is never null, so it is always sent as present, and an item
            // with no removals sends an empty list.
            val resp = client.query(
                EvaluatePromotionsQuery(
                    codes = listOfNotNull(code),
                    storeId = storeId,
                    clientType = clientType,
                    items = items.map { item ->
                        CartItemInput(
                            sku = item.sku,
                            quantity = item.quantity,
                            removals = Optional.presentIfNotNull(item.removals.map { it.id }.toList()),
                            note = Optional.presentIfNotNull(item.note)
                        )
                    }
                )
            ).execute()
            // Any GraphQL error makes this throw, so no partial promotion data is returned.
            resp.dataAssertNoErrors.evaluatePromotions
        } catch (e: Exception) {
            // Null here covers both a failed evaluation and a missing evaluatePromotions field.
            null
        }
    }
}

/** A delivery quote that came back without a delivery; the message is meant for the guest. */
class DeliveryQuoteException(message: String) : Exception(message)
