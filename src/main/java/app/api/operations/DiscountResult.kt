/*
 * Describes the outcome of a discount attempt: Applied adds an integer discount, Failed has only a
 * code and message.
 */
package app.api.operations

sealed class DiscountResult {
    data class Applied(
        val code: String,
        val message: String,
        val discount: Int,
    ) : DiscountResult()

    data class Failed(
        val code: String,
        val message: String,
    ) : DiscountResult()
}
