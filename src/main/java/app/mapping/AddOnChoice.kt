/*
 * One add-on option with its id, title, status and cart item.
 */
package app.mapping

import app.model.ProductStatus

data class AddOnChoice(
    val id: String,
    val title: String,
    val status: ProductStatus,
    val orderItem: CartItem,
)
