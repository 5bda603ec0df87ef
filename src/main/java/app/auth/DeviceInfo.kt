/*
 * Builds the device and OS strings that ApiClient sends as request headers.
 */
package app.auth

import android.os.Build

fun getDeviceModel(): String {
    val manufacturer = Build.MANUFACTURER ?: "Unknown manufacturer"
    val model = Build.MODEL ?: "Unknown model"
    return "$manufacturer $model"
}


fun getOsVersion(): String {
    // RELEASE_OR_CODENAME exists only from API 30, so older devices fall back.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Build.VERSION.RELEASE_OR_CODENAME
    } else {
        Build.VERSION.RELEASE ?: Build.VERSION.CODENAME ?: "Unknown OS"
    }
}
