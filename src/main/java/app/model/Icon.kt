package app.model

import com.apollographql.apollo3.api.EnumType

enum class Icon(val rawValue: String) {
    CLOCK("CLOCK"),
    FLAG("FLAG"),
    LOGO("LOGO"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Excludes UNKNOWN__. A new icon must be added both as an entry and here.
         */
        val type: EnumType = EnumType("Icon", listOf("CLOCK", "FLAG", "LOGO"))

        fun fromRawValue(rawValue: String): Icon = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
