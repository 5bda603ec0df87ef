/*
 * Decodes a delivery status string into one of ten known constants, and falls back to UNKNOWN__
 * for anything fromRawValue cannot match exactly.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class DeliveryStatus(val wireValue: String) {
    /**
     * Declaration order fixes each constant's ordinal: QUOTE is 0, CANCELLED is 9 and UNKNOWN__ is
     * 10. Reordering the constants changes any comparison or storage that uses ordinals.
     */
    QUOTE("QUOTE"),
    CREATED("CREATED"),
    CONFIRMED("CONFIRMED"),
    ENROUTE_TO_PICKUP("ENROUTE_TO_PICKUP"),
    ARRIVED_AT_PICKUP("ARRIVED_AT_PICKUP"),
    PICKED_UP("PICKED_UP"),
    ENROUTE_TO_DROPOFF("ENROUTE_TO_DROPOFF"),
    ARRIVED_AT_DROPOFF("ARRIVED_AT_DROPOFF"),
    DELIVERED("DELIVERED"),
    CANCELLED("CANCELLED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "DeliveryStatus",
            listOf(
                "QUOTE",
                "CREATED",
                "CONFIRMED",
                "ENROUTE_TO_PICKUP",
                "ARRIVED_AT_PICKUP",
                "PICKED_UP",
                "ENROUTE_TO_DROPOFF",
                "ARRIVED_AT_DROPOFF",
                "DELIVERED",
                "CANCELLED"
            )
        )
        /**
         * Returns the first constant whose wireValue equals rawValue. Each wireValue is unique, so
         * the scan order does not affect the result.
         */
        fun fromRawValue(rawValue: String): DeliveryStatus {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
