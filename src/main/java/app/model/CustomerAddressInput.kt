package app.model

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so any of them can be left out at construction.
 */
data class CustomerAddressInput(
    val id: Optional<String?> = Optional.Absent,
    val address: Optional<AddressInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val deliveryInstructions: Optional<String?> = Optional.Absent,
    val default: Optional<Boolean?> = Optional.Absent,
    val type: Optional<AddressType?> = Optional.Absent
)
