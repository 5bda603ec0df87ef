package app.model

import com.apollographql.apollo3.api.EnumType

enum class OrderItemStatus(val rawValue: String) {
    PENDING("PENDING"),
    CANCELED("CANCELED"),
    COMPLETE("COMPLETE"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("OrderItemStatus", listOf("PENDING", "CANCELED", "COMPLETE"))

        /**
         * CANCELED uses the single-L spelling, so "CANCELLED" falls through to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): OrderItemStatus = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
