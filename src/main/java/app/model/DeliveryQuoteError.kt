/*
 * Maps quote error strings to constants, and fromRawValue returns UNKNOWN__ when it sees a string
 * outside the declared wireValues.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class DeliveryQuoteError(val wireValue: String) {
    OUT_OF_RANGE("OUT_OF_RANGE"),
    NO_DELIVERY_AVAILABLE("NO_DELIVERY_AVAILABLE"),
    STORE_CLOSED("STORE_CLOSED"),
    MISSING_CUSTOMER_DETAILS("MISSING_CUSTOMER_DETAILS"),
    /**
     * A listed value distinct from UNKNOWN__. The string "UNKNOWN" decodes to this constant, while
     * an unlisted string such as "TIMEOUT" decodes to UNKNOWN__.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "DeliveryQuoteError",
            listOf(
                "OUT_OF_RANGE",
                "NO_DELIVERY_AVAILABLE",
                "STORE_CLOSED",
                "MISSING_CUSTOMER_DETAILS",
                "UNKNOWN"
            )
        )
        fun fromRawValue(rawValue: String): DeliveryQuoteError {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
