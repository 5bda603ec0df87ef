/*
 * Mirrors the schema's DeviceRole enum in Kotlin. Each entry carries its exact wire string as
 * rawValue, and the companion's EnumType describes the schema's values. fromRawValue turns an
 * incoming string back into an entry, and unrecognised roles become UNKNOWN__ instead of throwing.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class DeviceRole(val rawValue: String) {
    STAFF("STAFF"),
    SERVER("SERVER"),
    KIOSK("KIOSK"),
    KIOSK_ENTRANCE_L("KIOSK_ENTRANCE_L"),
    KIOSK_ENTRANCE_R("KIOSK_ENTRANCE_R"),
    KIOSK_EXPO("KIOSK_EXPO"),
    KIOSK_LOBBY("KIOSK_LOBBY"),
    EXPO("EXPO"),
    SANDWICH("SANDWICH"),
    CHICKEN("CHICKEN"),
    FRIES("FRIES"),
    MILKSHAKE("MILKSHAKE"),
    PICKUP_SCREEN("PICKUP_SCREEN"),
    MENU_SCREEN_L("MENU_SCREEN_L"),
    MENU_SCREEN_M("MENU_SCREEN_M"),
    MENU_SCREEN_R("MENU_SCREEN_R"),
    ARROW_PROJECTOR("ARROW_PROJECTOR"),
    ORDER_PROJECTOR("ORDER_PROJECTOR"),
    PICKUP_SCANNER("PICKUP_SCANNER"),
    TRAY_SCANNER("TRAY_SCANNER"),
    KITCHEN_SCANNER("KITCHEN_SCANNER"),
    EMPLOYEE("EMPLOYEE"),
    GUEST("GUEST"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists the 23 schema values in declaration order and leaves out UNKNOWN__, which exists
         * only on the Kotlin side.
         */
        val type: EnumType = EnumType(
            "DeviceRole",
            listOf(
                "STAFF", "SERVER", "KIOSK", "KIOSK_ENTRANCE_L", "KIOSK_ENTRANCE_R", "KIOSK_EXPO",
                "KIOSK_LOBBY", "EXPO", "SANDWICH", "CHICKEN", "FRIES", "MILKSHAKE", "PICKUP_SCREEN", "MENU_SCREEN_L",
                "MENU_SCREEN_M", "MENU_SCREEN_R", "ARROW_PROJECTOR", "ORDER_PROJECTOR", "PICKUP_SCANNER", "TRAY_SCANNER",
                "KITCHEN_SCANNER", "EMPLOYEE", "GUEST"
            )
        )

        /**
         * Matching is exact and case-sensitive, so "kiosk" yields UNKNOWN__, not KIOSK; values()
         * builds a new array on every call and is scanned linearly.
         */
        fun fromRawValue(rawValue: String): DeviceRole = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
