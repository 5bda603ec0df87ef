package app.api.operations

/**
 * Succeeded carries the order's client secret, as passed by presentPaymentSheet.
 */
sealed class PaymentResult {
    data class Succeeded(val orderId: String) : PaymentResult()
    data object Failed : PaymentResult()
    data object Cancelled : PaymentResult()
}
