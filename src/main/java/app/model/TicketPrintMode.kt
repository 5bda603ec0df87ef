/*
 * Maps a print mode string to PAPER or DIGITAL, and returns UNKNOWN__ for any other string.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class TicketPrintMode(val wireValue: String) {
    PAPER("PAPER"),
    DIGITAL("DIGITAL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val descriptor = EnumType(
            "TicketPrintMode",
            listOf(
                "PAPER",
                "DIGITAL"
            )
        )
        /**
         * Takes a non-null String. With three constants, the scan checks at most three values
         * before it falls back.
         */
        fun fromRawValue(rawValue: String): TicketPrintMode {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
