/*
 * Maps product category strings to enum constants; each constant's rawValue equals its name, and
 * fromRawValue returns UNKNOWN__ for any string none of them carries.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class ProductType(val rawValue: String) {
  FOOD("FOOD"),
  SANDWICH("SANDWICH"),
  SIDE("SIDE"),
  DRINK("DRINK"),
  MILKSHAKE("MILKSHAKE"),
  CONDIMENT("CONDIMENT"),
  ALCOHOL("ALCOHOL"),
  MEAL("MEAL"),
  MERCHANDISE("MERCHANDISE"),
  MENU_TILE("MENU_TILE"),
  INFORMATIONAL("INFORMATIONAL"),
  INGREDIENT("INGREDIENT"),
  FLAVORING("FLAVORING"),
  MEAT("MEAT"),
  FROZEN_FOOD("FROZEN_FOOD"),
  SAUCE("SAUCE"),
  SPREAD("SPREAD"),
  SANDWICH_COMPONENT("SANDWICH_COMPONENT"),
  MILKSHAKE_FLAVORING("MILKSHAKE_FLAVORING"),
  DREDGING("DREDGING"),
  PRODUCE("PRODUCE"),
  PACKAGING("PACKAGING"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object ProductTypeLookup {
    /**
     * Names the 23 categories; UNKNOWN__ is left out, since it is the lookup's fallback rather
     * than a listed value.
     */
    private val descriptor = EnumType("ProductType", listOf(
        "FOOD", "SANDWICH", "SIDE", "DRINK", "MILKSHAKE", "CONDIMENT", "ALCOHOL", "MEAL",
        "MERCHANDISE", "MENU_TILE", "INFORMATIONAL", "INGREDIENT", "FLAVORING", "MEAT", "FROZEN_FOOD",
        "SAUCE", "SPREAD", "SANDWICH_COMPONENT", "MILKSHAKE_FLAVORING", "DREDGING", "PRODUCE",
        "PACKAGING", "OTHER"
        ))

    /**
     * values() builds a fresh array on each call, then the lookup scans it in order; "MEAL"
     * returns MEAL, "meal" returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ProductType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
