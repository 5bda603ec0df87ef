/*
 * Mirrors the schema's ExternalOrderService enum of outside order sources; fromRawValue maps a
 * wire string to its entry or to UNKNOWN__.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class ExternalOrderService(val rawValue: String) {
    UBER_EATS("UBER_EATS"),
    DOORDASH("DOORDASH"),
    GRUBHUB("GRUBHUB"),
    POSTMATES("POSTMATES"),
    CAVIAR("CAVIAR"),
    CHOWNOW("CHOWNOW"),
    EZCATER("EZCATER"),
    OTHER("OTHER"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * OTHER is a real schema value, distinct from UNKNOWN__, which is missing here and only
         * results from unmatched strings.
         */
        val type: EnumType = EnumType(
            "ExternalOrderService",
            listOf("UBER_EATS", "DOORDASH", "GRUBHUB", "POSTMATES", "CAVIAR", "CHOWNOW", "EZCATER", "OTHER")
        )

        fun fromRawValue(rawValue: String): ExternalOrderService = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
