/*
 * Maps push token target strings from the GraphQL schema to constants, and fromValue returns
 * UNKNOWN__ for anything outside the three listed values.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class PushTokenTarget(val value: String) {
  LIVE_ACTIVITY("LIVE_ACTIVITY"),
  SILENT_UPDATE("SILENT_UPDATE"),
  BANNER_ALERT("BANNER_ALERT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val descriptor: EnumType = EnumType("PushTokenTarget", listOf("LIVE_ACTIVITY", "SILENT_UPDATE", "BANNER_ALERT"))

    fun fromValue(rawValue: String): PushTokenTarget = entries.find { it.value == rawValue } ?: UNKNOWN__
  }
}
