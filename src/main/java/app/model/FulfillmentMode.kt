package app.model

import com.apollographql.apollo3.api.EnumType

enum class FulfillmentMode(val rawValue: String) {
    PICKUP("PICKUP"),
    DELIVERY("DELIVERY"),
    DINE_IN("DINE_IN"),
    CATERING("CATERING"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("FulfillmentMode", listOf("PICKUP", "DELIVERY", "DINE_IN", "CATERING"))

        /**
         * Unmatched strings, including "", map to UNKNOWN__. A `when` over the result must cover
         * UNKNOWN__ to be exhaustive.
         */
        fun fromRawValue(rawValue: String): FulfillmentMode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
