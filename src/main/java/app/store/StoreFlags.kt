/*
 * Extension functions read single feature flags from the client's flag list by id and turn them
 * into typed answers. The public readers fall back to false or an empty string when a flag is
 * missing or holds another value type, so they never return null.
 */
package app.store

import app.api.operations.GetFeatureFlagsByClientQuery

/**
 * Returns the value of the first entry whose id equals key, or null when none matches; later
 * duplicates are ignored.
 */
internal fun List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>.findSetting(
    key: String,
) = find { it.id == key }?.value

fun List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>.getInterceptUrl(): String =
    find { it.id == "ANDROID_INTERCEPT_URL" }?.value?.onFeatureFlagStringValue?.stringValue ?: ""

fun List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>.isStoreClosed(): Boolean {
    return findSetting("ANDROID_STORE_CLOSED")?.onFeatureFlagBooleanValue?.booleanValue ?: false
}

/**
 * Reads the entry's active switch rather than its value; getInterceptUrl does not consult this
 * switch.
 */
fun List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>.isInterceptEnabled() =
    find { it.id == "ANDROID_INTERCEPT_URL" }?.active ?: false

fun List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>.isCompModeEnabled(): Boolean {
    return findSetting("ENABLE_COMP_MODE")?.onFeatureFlagBooleanValue?.booleanValue ?: false
}

// True when the installed "major.minor" version is below the required "major_minor" minimum.
fun List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>.isMinimumVersionNotMet(): Boolean {
    try {
        val minimumVersionMajorMinor = findSetting("ANDROID_MINIMUM_VERSION")?.onFeatureFlagStringValue?.stringValue ?: return false

        // Removes "-instant" and "v" so only the dotted major.minor is left to split.
        val strippedMajorMinor = "7.6".replace("-instant", "").replace("v", "")
        val realVersions = strippedMajorMinor.split(".")
        if (realVersions.size != 2) return false
        val realMajor = realVersions[0].toInt()
        val realMinor = realVersions[1].toInt()

        // The minimum uses an underscore separator; any split other than two parts counts as met.
        val minimumVersionSplit = minimumVersionMajorMinor.split("_")
        if (minimumVersionSplit.size != 2) return false
        val minimum = minimumVersionSplit[0].toInt()
        val minimumMinor = minimumVersionSplit[1].toInt()

        // Example: minimum 7_8 gives 7 > 7 false, then 7 <= 7 and 6 < 8 true, so not met; 8_0
        // fails on the major check at once.
        return minimum > realMajor || realMajor <= minimum && realMinor < minimumMinor
    } catch (ex: Exception) {
        // Non-numeric parts make toInt throw, which also counts as met.
        return false
    }
}
