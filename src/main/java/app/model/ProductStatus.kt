/*
 * Maps product availability strings to enum constants, falling back to UNKNOWN__ for any unmatched
 * string.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class ProductStatus(val rawValue: String) {
  AVAILABLE("AVAILABLE"),
  LIMITED_AVAILABILITY("LIMITED_AVAILABILITY"),
  SOLD_OUT("SOLD_OUT"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object ProductStatusLookup {
    private val descriptor = EnumType("ProductStatus", listOf(
        "AVAILABLE", "LIMITED_AVAILABILITY", "SOLD_OUT"
        ))

    /**
     * Matching is exact and case-sensitive, so "sold_out" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ProductStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
