package app.api.operations

/**
 * Succeeded carries the id of the order that was paid.
 */
sealed class PaymentResult {
    data class Succeeded(val orderId: String) : PaymentResult()
    data object Failed : PaymentResult()
    data object Cancelled : PaymentResult()
}
