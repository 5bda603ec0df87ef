/*
 * Describes one cart line as GraphQL input. The sku and quantity are always given, while removals,
 * note and groupMember default to Absent and are omitted unless they are set.
 */
package app.model

import com.apollographql.apollo3.api.Optional

class CartItemInput(
    val sku: String,
    val quantity: Int,
    val removals: Optional<List<String>?> = Optional.Absent,
    val note: Optional<String?> = Optional.Absent,
    val groupMember: Optional<String?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemInput) return false
        if (sku != other.sku) return false
        if (quantity != other.quantity) return false
        if (removals != other.removals) return false
        if (note != other.note) return false
        if (groupMember != other.groupMember) return false
        return true
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31, and quantity enters as its
     * raw Int. For a quantity of 2, the second step gives 31 × skuHash + 2, and any overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + quantity
        result = 31 * result + removals.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + groupMember.hashCode()
        return result
    }

    override fun toString(): String =
        "CartItemInput(sku=$sku, quantity=$quantity, removals=$removals, note=$note, groupMember=$groupMember)"
}
