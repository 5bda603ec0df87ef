/*
 * Maps card brand strings to enum constants, with UNKNOWN__ catching any string that no constant
 * carries.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class PaymentCardBrand(val rawValue: String) {
  amex("amex"),
  diners("diners"),
  discover("discover"),
  eftpos_au("eftpos_au"),
  jcb("jcb"),
  mastercard("mastercard"),
  unionpay("unionpay"),
  visa("visa"),
  link("link"),
  unknown("unknown"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object PaymentCardBrandLookup {
    private val descriptor = EnumType("PaymentCardBrand", listOf(
        "amex", "diners", "discover", "eftpos_au", "jcb", "mastercard", "unionpay", "visa",
        "link",
        "unknown"
        ))

    /**
     * Case-sensitive linear scan: "visa" gives visa, "VISA" gives UNKNOWN__, and "unknown" gives
     * unknown, not UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): PaymentCardBrand = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
