/*
 * Holds an address as GraphQL input. Each part is wrapped in Apollo's Optional, so a field that is
 * left out (Absent) stays distinct from one sent as null.
 */
package app.model

import com.apollographql.apollo3.api.Optional

class AddressInput(
    val address1: Optional<String?>,
    val address2: Optional<String?>,
    val city: Optional<String?>,
    val state: Optional<String?>,
    val zip: Optional<String?>
) {
    /**
     * Two inputs are equal only when all five Optionals match, so Absent and Present(null) in the
     * same field make them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressInput) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (zip != other.zip) return false
        return true
    }

    override fun hashCode(): Int {
        var result = address1.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + zip.hashCode()
        return result
    }

    override fun toString(): String =
        "AddressInput(address1=$address1, address2=$address2, city=$city, state=$state, zip=$zip)"
}
