/*
 * Mirrors the schema's OrderStatus enum; entries carry their wire string, and fromRawValue maps
 * strings back, giving UNKNOWN__ for any value not listed here.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class OrderStatus(val rawValue: String) {
    AWAITING_PAYMENT("AWAITING_PAYMENT"),
    PAID("PAID"),
    TICKET_PRINTED("TICKET_PRINTED"),
    READY_FOR_PICKUP("READY_FOR_PICKUP"),
    IN_TRANSIT("IN_TRANSIT"),
    COMPLETE("COMPLETE"),
    CANCELED("CANCELED"),
    ABANDONED("ABANDONED"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "OrderStatus",
            listOf(
                "AWAITING_PAYMENT", "PAID", "TICKET_PRINTED", "READY_FOR_PICKUP", "IN_TRANSIT",
                "COMPLETE", "CANCELED", "ABANDONED"
            )
        )

        /**
         * The lookup compares strings only, so the order in which entries are declared has no
         * effect on which entry is returned.
         */
        fun fromRawValue(rawValue: String): OrderStatus = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
