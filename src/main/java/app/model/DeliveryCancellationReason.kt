/*
 * Decodes a delivery cancellation reason string into one of five known constants, or into
 * UNKNOWN__ when fromRawValue finds no exact wireValue match.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class DeliveryCancellationReason(val wireValue: String) {
    CANCELLED_BY_CREATOR("CANCELLED_BY_CREATOR"),
    FAILED_TO_PROCESS_PAYMENT("FAILED_TO_PROCESS_PAYMENT"),
    FAILED_TO_ASSIGN_AND_REFUNDED("FAILED_TO_ASSIGN_AND_REFUNDED"),
    FAILED_TO_PICKUP("FAILED_TO_PICKUP"),
    FAILED_TO_DELIVER("FAILED_TO_DELIVER"),
    /**
     * Not in the descriptor list. It stands for any unrecognized reason, so a when over this enum
     * needs a branch for it.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "DeliveryCancellationReason",
            listOf(
                "CANCELLED_BY_CREATOR",
                "FAILED_TO_PROCESS_PAYMENT",
                "FAILED_TO_ASSIGN_AND_REFUNDED",
                "FAILED_TO_PICKUP",
                "FAILED_TO_DELIVER"
            )
        )
        /**
         * Does a linear scan over values(). With six constants, each call makes at most six string
         * comparisons.
         */
        fun fromRawValue(rawValue: String): DeliveryCancellationReason {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
