/*
 * Maps day-name strings to DayOfWeek constants, and fromRawValue returns UNKNOWN__ for any string
 * that matches no wireValue.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class DayOfWeek(val wireValue: String) {
    /**
     * SUNDAY is declared first, so its ordinal is 0, unlike java.time.DayOfWeek, where MONDAY
     * comes first. Convert between the two by name, not by ordinal.
     */
    SUNDAY("SUNDAY"),
    MONDAY("MONDAY"),
    TUESDAY("TUESDAY"),
    WEDNESDAY("WEDNESDAY"),
    THURSDAY("THURSDAY"),
    FRIDAY("FRIDAY"),
    SATURDAY("SATURDAY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "DayOfWeek",
            listOf(
                "SUNDAY",
                "MONDAY",
                "TUESDAY",
                "WEDNESDAY",
                "THURSDAY",
                "FRIDAY",
                "SATURDAY"
            )
        )
        fun fromRawValue(rawValue: String): DayOfWeek {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
