/*
 * Maps a service mode string to DINE_IN, PICKUP or DELIVERY, and to UNKNOWN__ for every other
 * input.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class StoreServiceMode(val wireValue: String) {
    DINE_IN("DINE_IN"),
    PICKUP("PICKUP"),
    DELIVERY("DELIVERY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "StoreServiceMode",
            listOf(
                "DINE_IN",
                "PICKUP",
                "DELIVERY"
            )
        )
        /**
         * Matching is exact: "PICKUP" returns PICKUP, but "Pickup" or "pickup" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): StoreServiceMode {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
