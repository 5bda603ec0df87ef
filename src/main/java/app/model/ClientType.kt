/*
 * Turns a client type string into a ClientType constant. Each constant's wireValue equals its
 * name, and fromRawValue scans values() in declaration order for an exact, case-sensitive match.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class ClientType(val wireValue: String) {
    IOS_GUEST_APP("IOS_GUEST_APP"),
    IOS_GUEST_APP_CLIP("IOS_GUEST_APP_CLIP"),
    ANDROID_GUEST_APP("ANDROID_GUEST_APP"),
    ANDROID_GUEST_INSTANT_APP("ANDROID_GUEST_INSTANT_APP"),
    IOS_STAFF_APP("IOS_STAFF_APP"),
    MACOS_STAFF_APP("MACOS_STAFF_APP"),
    IOS_SCREENS_APP("IOS_SCREENS_APP"),
    MACOS_SCREENS_APP("MACOS_SCREENS_APP"),
    WEB_GUEST_APP("WEB_GUEST_APP"),
    WEB_STAFF_APP("WEB_STAFF_APP"),
    BACKEND_SERVICE("BACKEND_SERVICE"),
    EXTERNAL_APP("EXTERNAL_APP"),
    /**
     * Fallback for strings not listed above, so unlisted values are read without failing. Passing
     * "UNKNOWN__" itself also returns this constant.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Names the twelve known values and leaves out UNKNOWN__.
         */
        private val descriptor = EnumType(
            "ClientType",
            listOf(
                "IOS_GUEST_APP",
                "IOS_GUEST_APP_CLIP",
                "ANDROID_GUEST_APP",
                "ANDROID_GUEST_INSTANT_APP",
                "IOS_STAFF_APP",
                "MACOS_STAFF_APP",
                "IOS_SCREENS_APP",
                "MACOS_SCREENS_APP",
                "WEB_GUEST_APP",
                "WEB_STAFF_APP",
                "BACKEND_SERVICE",
                "EXTERNAL_APP"
            )
        )
        /**
         * Example: "WEB_STAFF_APP" returns WEB_STAFF_APP, while "web_staff_app" returns UNKNOWN__
         * because the comparison is case-sensitive.
         */
        fun fromRawValue(rawValue: String): ClientType {
            for (value in values()) {
                if (value.wireValue == rawValue)
                    return value
            }
            return UNKNOWN__
        }
    }
}
