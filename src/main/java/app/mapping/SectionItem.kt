package app.mapping

import app.model.ProductStatus

/**
 * One variant of a product on the product sheet, with the order item it adds to the cart.
 */
data class SectionItem(
    val sku: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val priceCents: Int,
    val maxQuantity: Int,
    val status: ProductStatus,
    val orderItem: CartItem,
    val removables: List<OrderOption>?,
)
