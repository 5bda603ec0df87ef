package app.delivery

import app.api.operations.CreatePaymentSheetMutation
import app.api.operations.DeliveryQuoteMutation
import app.api.operations.EvaluatePromotionsQuery
import app.auth.AuthClientProvider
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
import m5.c0_2
import nf.r_2

/**
 * Holds no state; every call gets its client from AuthClientProvider and turns any thrown
 * exception into a failure result or null.
 */
object DeliveryRepository {
    suspend fun fetchDeliveryQuote(
        items: List<CartItem>,
        subtotalCents: Int,
        address: AddressInput,
        phone: String,
        deliveryInstructions: String
    ): Result<DeliveryQuoteMutation.Delivery> {
        // Any exception here, including one while obtaining the client or building inputs, leaves
        // the quote null and yields the generic message below.
        val deliveryQuote = try {
            val client = AuthClientProvider.client()
            val orderItems = items.map {
                // Sorting keeps the line id the same whatever order the removals were picked in:
                // SKU "A1" with removals r2, r1 gives "A1_r1_r2", and no removals gives "A1_".
                OrderItemInput(
                    // Line id is the SKU followed by its removal ids in sorted order
                    id = c0_2.a.b(it.sku + "_" + it.removals.sortedBy { it.id }.joinToString("_") { it.id }),
                    sku = c0_2.a.b(it.sku),
                    quantity = c0_2.a.b(it.quantity),
                    removals = c0_2.a.b(it.removals.map { r -> RemovableElementInput(c0_2.a.b(r.id), c0_2.a.b(r.title), c0_2.a.c(r.subtitle)) }),
                    maxQuantity = c0_2.a.c(it.maxQuantity),
                    costCents = c0_2.a.b(it.costCents),
                    adjustedCostCents = c0_2.a.c(it.adjustedCostCents),
                    note = c0_2.a.c(it.note),
                    promotionsApplied = c0_2.a.a(),
                    name = c0_2.a.b(it.name),
                    subtitle = c0_2.a.c(it.subtitle),
                )
            }

            val deliveryQuoteInput = DeliveryQuoteInput(
                orderItems = orderItems,
                subtotalCents = subtotalCents,
                address = address,
                phoneNumber = phone,
                deliveryInstructions = c0_2.a.c(deliveryInstructions),
            )

            val response = client.B(DeliveryQuoteMutation(deliveryQuoteInput)).a()
            response.a().createDeliveryQuote
        } catch (e: Exception) {
            null
        }

        val deliveryOption: DeliveryQuoteMutation.Delivery? = deliveryQuote?.delivery
        // A returned delivery wins even if the response also carries an error.
        if (deliveryOption != null) {
            return Result.success(deliveryOption)
        }
        // A null quote and any error code not listed below both fall to the generic message.
        val message = when(deliveryQuote?.error) {
            DeliveryQuoteError.MISSING_CUSTOMER_DETAILS -> "Missing details about your delivery. Please try again."
            DeliveryQuoteError.NO_DELIVERY_AVAILABLE -> "Delivery service unavailable at this time. Please select a different fulfillment method."
            DeliveryQuoteError.OUT_OF_RANGE -> "Unfortunately your address is out of our delivery range. Please select a different fulfillment method."
            DeliveryQuoteError.STORE_CLOSED -> "Unfortunately the store is (or will be closed) after our delivery cutoff. Please select a different fulfillment method."
            else -> "An issue occurred creating a delivery quote for you. Please try again or select a different fulfillment method."
        }
        // The exception carries only the message text; the error code itself is not kept.
        return Result.failure<DeliveryQuoteMutation.Delivery>(DeliveryQuoteException(message))
    }

    suspend fun createDeliveryOrder(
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
        deliveryAddress: CustomerAddressInput?
    ): CreatePaymentSheetMutation.CreatePaymentSheet? {
        // Returns null on any failure, so callers cannot tell a thrown error from an empty
        // createPaymentSheet field.
        return try {
            val client = AuthClientProvider.client()
            client.B(
                CreatePaymentSheetMutation(
                    paymentSheetRequest = PaymentSheetRequest(
                        orderId = if (orderId == null) c0_2.a.a() else c0_2.a.b(orderId),
                        storeId = storeId,
                        customerId = customerId,
                        // Falls back to ANDROID_GUEST_APP when the instant-app client type is unknown
                        clientType = c0_2.a.c(ClientType.fromRawValue("ANDROID_GUEST_INSTANT_APP").let { if (it != ClientType.UNKNOWN__) it else ClientType.ANDROID_GUEST_APP }),
                        fulfillmentMode = fulfillmentMode,
                        deliveryAddress = c0_2.a.c(deliveryAddress),
                        deliveryQuoteId = c0_2.a.c(deliveryQuoteId),
                        deliveryFeeCents = c0_2.a.c(deliveryFeeCents),
                        deliveryTipCents = c0_2.a.c(deliveryTipCents),
                        items = items.map { item ->
                            CartItemInput(
                                sku = item.sku,
                                quantity = item.quantity,
                                removals = if (item.removals.isEmpty()) c0_2.a.a()
                                else c0_2.a.b(item.removals.map { it.id })
                            )
                        },
                        firstName = c0_2.a.c(firstName),
                        lastName = c0_2.a.c(lastName),
                        promotionCode = c0_2.a.c(promotionCode),
                        email = c0_2.a.c(email),
                    )
                )
            ).a().a().createPaymentSheet
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The single code is always wrapped in a list, so a null code is sent as a one-element list
     * holding null.
     */
    suspend fun updateCart(items: List<CartItem>, code: String?, storeId: String, clientType: ClientType): EvaluatePromotionsQuery.EvaluatePromotions? {
        return try {
            val client = AuthClientProvider.client()
            val resp = client.C(
                EvaluatePromotionsQuery(
                    codes = listOf(code),
                    storeId = storeId,
                    clientType = clientType,
                    items = items.map { item ->
                        CartItemInput(
                            sku = item.sku,
                            quantity = item.quantity,
                            removals = c0_2.a.c(r_2.C0(item.removals.map { it.id })),
                            note = c0_2.a.c(item.note)
                        )
                    }
                )
            ).a()
            // Null here covers both an exception and an empty evaluatePromotions field.
            resp.a().evaluatePromotions
        } catch (e: Exception) {
            null
        }
    }
}
