/*
 * Maps APNS mode strings from the GraphQL schema to constants and turns any unrecognised string
 * into UNKNOWN__ instead of failing.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class APNSMode(val value: String) {
  SANDBOX("SANDBOX"),
  PRODUCTION("PRODUCTION"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val descriptor: EnumType = EnumType("APNSMode", listOf("SANDBOX", "PRODUCTION"))

    fun fromValue(rawValue: String): APNSMode = entries.find { it.value == rawValue } ?: UNKNOWN__
  }
}
