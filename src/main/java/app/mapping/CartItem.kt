package app.mapping

import app.model.ProductType

/**
 * One line of an order: a product by sku with its quantity and the removals the guest chose.
 */
data class CartItem(
    val sku: String,
    val quantity: Int,
    val maxQuantity: Int,
    val imageUrl: String,
    val costCents: Int,
    val adjustedCostCents: Int?,
    val note: String?,
    val title: String,
    val subtitle: String?,
    val removals: List<OrderOption>,
    val type: ProductType,
    val deliverable: Boolean,
) {
    /** Same product with the same removals, in any order; quantities may differ. */
    fun isSameItem(other: CartItem): Boolean =
        sku == other.sku && removals.map { it.id }.sorted() == other.removals.map { it.id }.sorted()
}
