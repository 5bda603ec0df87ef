/*
 * Maps charge feature strings to enum constants: fromRawValue matches wireValue exactly and
 * returns UNKNOWN__ for anything else, so callers never get an exception or null.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class ChargeFeature(val wireValue: String) {
    INCREMENTABLE("INCREMENTABLE"),
    OVERCAPTURABLE("OVERCAPTURABLE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists every wire value except the UNKNOWN__ fallback.
         */
        private val descriptor = EnumType(
            "ChargeFeature",
            listOf(
                "INCREMENTABLE",
                "OVERCAPTURABLE"
            )
        )
        fun fromRawValue(rawValue: String): ChargeFeature {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
