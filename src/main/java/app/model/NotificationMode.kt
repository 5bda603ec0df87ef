package app.model

import com.apollographql.apollo3.api.EnumType

enum class NotificationMode(val rawValue: String) {
    PUSH("PUSH"),
    SMS("SMS"),
    EMAIL("EMAIL"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("NotificationMode", listOf("PUSH", "SMS", "EMAIL"))

        /**
         * Each call scans values(), which returns a fresh array copy, so every lookup allocates.
         */
        fun fromRawValue(rawValue: String): NotificationMode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
