/*
 * Decodes a store status string into OPEN, CLOSED or OPERATING_HOURS through fromRawValue, which
 * returns UNKNOWN__ when no wireValue matches.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class StoreStatus(val wireValue: String) {
    OPEN("OPEN"),
    CLOSED("CLOSED"),
    OPERATING_HOURS("OPERATING_HOURS"),
    /**
     * Passing the string "UNKNOWN__" also returns this constant, so a result of UNKNOWN__ cannot
     * tell that literal string apart from an unrecognized one.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "StoreStatus",
            listOf(
                "OPEN",
                "CLOSED",
                "OPERATING_HOURS"
            )
        )
        fun fromRawValue(rawValue: String): StoreStatus {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
