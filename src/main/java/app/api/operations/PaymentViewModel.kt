/*
 * Runs checkout payment and promo-code checks for the UI. Its busy flags are Compose state that
 * each suspend call sets on entry and clears in finally. presentPaymentSheet asks
 * DeliveryRepository to create a payment sheet order and initialises the Stripe SDK with the
 * returned publishable key. It then emits a request to PaymentSheetLauncher and suspends until
 * that request's callback hands back a PaymentSheetResult, which it maps onto PaymentResult.
 * evaluatePromotion asks the repository to evaluate a code and turns the reply into a
 * DiscountResult. reset returns all flags and the stored client secret to their starting values.
 */
package app.api.operations

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import app.delivery.DeliveryRepository
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.mapping.CartItem
import app.model.ClientType
import app.model.CustomerAddressInput
import app.model.FulfillmentMode
import payment.PaymentSheetArgs
import payment.PaymentSheetLauncher

class PaymentViewModel : ViewModel() {
    private val _isProcessing = mutableStateOf(false)
    val isProcessing: Boolean
        get() = _isProcessing.value

    private val _isCompleted = mutableStateOf(false)
    val isCompleted: Boolean
        get() = _isCompleted.value

    private val _isEvaluatingPromotion = mutableStateOf(false)
    val isEvaluatingPromotion: Boolean
        get() = _isEvaluatingPromotion.value

    private val _launchPending = mutableStateOf(false)

    private val _dismissed = mutableStateOf(false)

    /**
     * Holds the payment intent from the last successful sheet creation, which is sent as orderId
     * on the next presentPaymentSheet call until reset clears it.
     */
    private val _clientSecret = mutableStateOf<String?>(null)
    private val clientSecret: String?
        get() = _clientSecret.value

    /**
     * Sets every flag back to false and forgets the stored payment intent, so the next
     * presentPaymentSheet sends a null orderId.
     */
    fun reset() {
        setClientSecret(null)
        setProcessing(false)
        setEvaluatingPromotion(false)
        setCompleted(false)
        setDismissed(false)
        setLaunchPending(false)
    }

    fun setLaunchPending(pending: Boolean) { _launchPending.value = pending }

    fun setDismissed(dismissed: Boolean) { _dismissed.value = dismissed }

    fun setProcessing(processing: Boolean) { _isProcessing.value = processing }

    fun setCompleted(isCompleted: Boolean) { _isCompleted.value = isCompleted }

    fun setEvaluatingPromotion(evaluating: Boolean) { _isEvaluatingPromotion.value = evaluating }

    private fun setClientSecret(secret: String?) { _clientSecret.value = secret }

    /**
     * Returns Failed when the repository gives no data, reports success as false, or anything
     * throws, including during SDK setup. isProcessing stays true from entry until the method
     * returns by any path.
     */
    suspend fun presentPaymentSheet(items: List<CartItem>, storeId: String, customerId: String, fulfillmentMode: FulfillmentMode, context: Context, firstName: String?, lastName: String?, phone: String?, promotionCode: String?, deliveryQuoteId: String?, address: CustomerAddressInput?, tipCents: Int?, feeCents: Int?): PaymentResult {
        setProcessing(true)
        try {
            // A non-null phone gets "1" prepended, so 5551234567 becomes 15551234567, while a null
            // phone stays null.
            val phoneNumber = phone?.let { p -> "1${p}" }
            val result = DeliveryRepository.createPaymentSheet(
                items = items, email = null, storeId = storeId, customerId = customerId,
                fulfillmentMode = fulfillmentMode, orderId = clientSecret,
                firstName = firstName, lastName = lastName, promotionCode = promotionCode,
                deliveryQuoteId = deliveryQuoteId, deliveryFeeCents = feeCents,
                deliveryTipCents = tipCents, deliveryAddress = address, phone = phoneNumber,
            )
            // Both checks run before setClientSecret, so a failed creation leaves the previously
            // stored payment intent in place.
            val order = result?.data ?: return PaymentResult.Failed
            if (!result.success) return PaymentResult.Failed
            setClientSecret(order.paymentIntent)
            val stripeCustomerId = (order.stripeCustomerId ?: UUID.randomUUID()).toString()
            val ephemeralKey = order.ephemeralKey ?: UUID.randomUUID().toString()
            val customerConfig = PaymentSheet.CustomerConfiguration(
                id = stripeCustomerId,
                ephemeralKeySecret = ephemeralKey
            )
            val configuration = PaymentSheet.Configuration(
                merchantDisplayName = order.merchantDisplayName,
                customer = customerConfig,
            )

            // The publishable key is set from each new order on every call, before the sheet
            // request is emitted.
            PaymentConfiguration.init(context, order.publishableKey)
            val paymentSheetArgs = PaymentSheetArgs(configuration, order.paymentIntent, null)
            // Suspends until the callback delivers the payment sheet result
            val paymentResult = suspendCoroutine<PaymentSheetResult> { continuation ->
                PaymentSheetLauncher.requests.tryEmit(Pair(paymentSheetArgs) { result: PaymentSheetResult ->
                    continuation.resume(result)
                })
            }
            // The when covers all three PaymentSheetResult cases. Only Completed yields an order
            // id, taken from the created order rather than from the sheet result.
            return when (paymentResult) {
                is PaymentSheetResult.Canceled -> PaymentResult.Cancelled
                is PaymentSheetResult.Failed -> PaymentResult.Failed
                is PaymentSheetResult.Completed -> PaymentResult.Succeeded(order.orderId)
            }
        } catch (e: Exception) {
            // Any exception, from the repository call, the SDK init or the sheet request, becomes
            // a plain Failed with no detail.
            return PaymentResult.Failed
        }
        finally {
            // This also runs after each early return above, so isProcessing goes back to false
            // even when the result is Failed.
            setProcessing(false)
        }
    }

    /**
     * Every outcome carries the submitted code. Applied also carries the server's message and
     * discountCents, while Failed carries a message to show.
     */
    suspend fun evaluatePromotion(items: List<CartItem>, code: String, storeId: String, clientType: ClientType): DiscountResult {
        // isEvaluatingPromotion is true only while the evaluation is in flight and is reset in
        // finally.
        setEvaluatingPromotion(true)
        try {
            // A null evaluation and an exception both produce the same Failed message.
            val evaluation = DeliveryRepository.evaluatePromotions(items, code, storeId, clientType) ?: return DiscountResult.Failed(code, "Something went wrong, please try again")
            Log.i("CartSheetViewModel", "Evaluate Promotion - Message: ${evaluation.message}; Applied: ${evaluation.codesApplied}; Evaluated: ${evaluation.codesEvaluated}; Discount: ${evaluation.discountCents}")
            // Applied only when the server lists the code among codesApplied; otherwise its
            // message says why not.
            return if (code in evaluation.codesApplied) DiscountResult.Applied(code, evaluation.message, evaluation.discountCents)
            else DiscountResult.Failed(code, evaluation.message)
        }
        catch (e: Exception) {
            // Logs the exception message, or its toString when the message is null, before
            // returning the generic failure.
            Log.e("CartSheetViewModel", e.message ?: e.toString())
            return DiscountResult.Failed(code, "Something went wrong, please try again")
        }
        finally {
            setEvaluatingPromotion(false)
        }
    }
}
