/*
 * Maps address type strings from the GraphQL schema to constants, and fromValue returns UNKNOWN__
 * for any string outside the descriptor.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class AddressType(val value: String) {
  RESIDENTIAL("RESIDENTIAL"),
  BUSINESS("BUSINESS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val descriptor: EnumType = EnumType("AddressType", listOf("RESIDENTIAL", "BUSINESS"))

    fun fromValue(rawValue: String): AddressType = entries.find { it.value == rawValue } ?: UNKNOWN__
  }
}
