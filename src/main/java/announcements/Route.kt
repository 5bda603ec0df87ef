/*
 * Closed hierarchy of route values, each a data class holding its own arguments, so a when over
 * Route can be checked for exhaustiveness.
 */
package announcements

import java.util.UUID

import app.mapping.NowServingDetail as MappedNowServingDetail
import app.mapping.CartItem
import app.mapping.MenuSection as MappedProductDetail

sealed class Route {
    data class About(val id: String) : Route()
    /**
     * Defaulting id to a random UUID makes two Cart routes built without arguments unequal.
     */
    data class Cart(val id: String = UUID.randomUUID().toString()) : Route()
    data class OrderStatus(val orderId: String, val id: String = UUID.randomUUID().toString()) :
        Route()

    data class Announcement(
        val announcementId: String,
        val id: String = UUID.randomUUID().toString(),
    ) : Route()

    data class NowServingDetail(
        val id: String = UUID.randomUUID().toString(),
        val nowServingDetail: MappedNowServingDetail,
    ) : Route()

    /**
     * The onAddToCart lambda takes part in the generated equals and hashCode, so two routes match
     * only if their lambdas are equal.
     */
    data class ProductDetail(
        val id: String = UUID.randomUUID().toString(),
        val productDetail: MappedProductDetail,
        val onAddToCart: (List<CartItem>) -> Unit,
    ) : Route()
}
