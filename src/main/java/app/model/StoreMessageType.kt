/*
 * Maps store message type strings to constants. OTHER is a real schema value, while UNKNOWN__ is
 * left out of the descriptor and serves as fromValue's fallback.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class StoreMessageType(val value: String) {
  CUSTOMER_MESSAGE("CUSTOMER_MESSAGE"),
  STAFF_MESSAGE("STAFF_MESSAGE"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val descriptor: EnumType = EnumType("StoreMessageType", listOf("CUSTOMER_MESSAGE", "STAFF_MESSAGE", "OTHER"))

    fun fromValue(rawValue: String): StoreMessageType = entries.find { it.value == rawValue } ?: UNKNOWN__
  }
}
