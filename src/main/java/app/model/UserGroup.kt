/*
 * Decodes a user group string into GUEST, CUSTOMER, STAFF, BOT or ADMIN, and fromRawValue returns
 * UNKNOWN__ when nothing matches.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class UserGroup(val wireValue: String) {
    GUEST("GUEST"),
    CUSTOMER("CUSTOMER"),
    STAFF("STAFF"),
    BOT("BOT"),
    ADMIN("ADMIN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Holds the five known names in declaration order. UNKNOWN__ is left out because it only
         * marks input that matched no name.
         */
        private val descriptor = EnumType(
            "UserGroup",
            listOf(
                "GUEST",
                "CUSTOMER",
                "STAFF",
                "BOT",
                "ADMIN"
            )
        )
        fun fromRawValue(rawValue: String): UserGroup {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
