/*
 * Maps the sound effect names from the GraphQL schema to constants, and the descriptor repeats the
 * fifteen real names in the same order as the entries.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class SoundEffect(val value: String) {
  AIR_TRAIN("AIR_TRAIN"),
  ANNOUNCEMENT("ANNOUNCEMENT"),
  BELL("BELL"),
  BOOKENDS("BOOKENDS"),
  CASH_REGISTER("CASH_REGISTER"),
  CHICKEN_CALL("CHICKEN_CALL"),
  GLOCKENSPIEL("GLOCKENSPIEL"),
  HONK("HONK"),
  PHONE_VIBRATE("PHONE_VIBRATE"),
  POP("POP"),
  POWER_UP("POWER_UP"),
  ROOSTER_CRY("ROOSTER_CRY"),
  SODA_CAN("SODA_CAN"),
  TADA("TADA"),
  TRUMPETS("TRUMPETS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val descriptor: EnumType = EnumType("SoundEffect", listOf("AIR_TRAIN", "ANNOUNCEMENT", "BELL", "BOOKENDS", "CASH_REGISTER",
        "CHICKEN_CALL", "GLOCKENSPIEL", "HONK", "PHONE_VIBRATE", "POP", "POWER_UP", "ROOSTER_CRY", "SODA_CAN",
        "TADA", "TRUMPETS"))

    /**
     * Matching is exact and case-sensitive, so "pop" or any other undeclared name yields UNKNOWN__
     * instead of throwing.
     */
    fun fromValue(rawValue: String): SoundEffect = entries.find { it.value == rawValue } ?: UNKNOWN__
  }
}
