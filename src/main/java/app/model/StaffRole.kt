/*
 * Maps staff role strings from the GraphQL schema to constants, declared from EXECUTIVE to
 * TEAM_MEMBER, and fromValue returns UNKNOWN__ when no role matches.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class StaffRole(val value: String) {
  EXECUTIVE("EXECUTIVE"),
  CORPORATE("CORPORATE"),
  GENERAL_MANAGER("GENERAL_MANAGER"),
  SUPERVISOR("SUPERVISOR"),
  TEAM_MEMBER("TEAM_MEMBER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val descriptor: EnumType = EnumType("StaffRole", listOf("EXECUTIVE", "CORPORATE", "GENERAL_MANAGER", "SUPERVISOR",
        "TEAM_MEMBER"))

    fun fromValue(rawValue: String): StaffRole = entries.find { it.value == rawValue } ?: UNKNOWN__
  }
}
