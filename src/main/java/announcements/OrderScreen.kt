/*
 * Builds the guest ordering screen from caller-supplied menu, order and customer data, plus
 * CustomerRepository, StoreRepository and PushPermissions. A nullable route picks which
 * full-screen sheet covers the menu. Grid callbacks and the cart button set it, and every sheet's
 * close callback resets it to null. Store changes and finished orders launch repository refreshes
 * in a scope that is cancelled when this composable leaves the composition.
 */
package announcements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.operations.CartViewModel
import app.api.operations.GetCustomerViewModelQuery
import app.api.operations.GetStoreViewModelQuery
import app.mapping.MenuSection
import app.mapping.NowServingDetail
import app.model.CustomerAddressInput
import app.model.FulfillmentMode
import app.order.sheets.AboutSheet
import app.order.sheets.NowServingSheet
import app.order.sheets.OrderStatusSheet
import app.order.sheets.ProductDetailSheet
import app.store.PushPermissions
import app.store.StoreRepository
import app.store.CustomerRepository
import app.store.User
import app.theme.brandColors
import checkoutflow.CheckoutFlowSheet
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The order screen: the brand header and store picker, the menu grid with the announcements and
 * recent orders, a cart button, and the sheet of the current [Route] over them. The cart is held
 * here, per store.
 */
@Composable
fun OrderScreen(
    user: User?,
    hasName: Boolean,
    menu: List<GetStoreViewModelQuery.ViewModel>,
    fulfillmentModes: List<FulfillmentMode>,
    address: CustomerAddressInput?,
    firstName: String?,
    lastName: String?,
    phoneNumber: String?,
    currentOrder: GetCustomerViewModelQuery.Order?,
    hasPaymentMethods: Boolean,
    taxRate: Double,
    storeName: String,
    cartItems: List<GetCustomerViewModelQuery.Item>?,
    findMenuItem: (String) -> MenuSection?,
    findNowServingDetail: (String) -> NowServingDetail?,
    isClosed: Boolean,
    announcements: List<GetStoreViewModelQuery.Announcement>?,
) {
    // Read on each recomposition from the repository rather than observed here. It keys the cart
    // ViewModel, the picker selection and checkout.
    val storeId = CustomerRepository.getCurrentStoreId()
    // The factory runs only when no ViewModel exists for this key. taxRate and storeId are
    // therefore fixed at creation, and a later taxRate change does not reach an existing cart.
    val cart: CartViewModel = viewModel(key = storeId, factory = CartViewModel.Factory(taxRate, storeId))
    // Plain remember, so an open sheet is lost if the composition is recreated; null means only
    // the menu is shown.
    var route by remember { mutableStateOf<Route?>(null) }
    // Announcements the guest dismissed in this session.
    val dismissed = remember { mutableStateListOf<String>() }
    // Passed to the checkout flow as the MutableState itself, so its value outlives closing and
    // reopening the cart sheet.
    val canBeDismissed = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val orders = listOfNotNull(currentOrder)
    // Null stays null when there are no announcements. With announcements a and b and a dismissed,
    // only b is shown. Dismissals are held in memory only.
    val shownAnnouncements = announcements?.filter { it.id !in dismissed }
    // Once push notifications are allowed, checkout asks the guest which alerts to get.
    val notificationsEnabled by PushPermissions.permissionStateFlow.collectAsState()

    // The sheet is composed after the Column inside this Box, so it is drawn on top of the menu.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // A named guest sees their initial in the badge, others the brand icon.
            LogoView(text = firstName?.take(1)?.takeIf { hasName }, onClick = { route = Route.About(UUID.randomUUID().toString()) })
            // Inside onClickStore the three calls run in order in one coroutine, so both refreshes
            // start only after updateUserStore completes.
            StorePickerView(
                selectedStoreId = storeId,
                stores = CustomerRepository.getStores(),
                initiallyExpanded = false,
                onClickStore = { id ->
                    scope.launch {
                        // The customer's current store, and with it the menu, follow the choice.
                        CustomerRepository.updateUserStore(id)
                        CustomerRepository.refresh()
                        StoreRepository.refresh()
                    }
                },
            )
            // weight(1f) gives the grid whatever height the header and the optional cart button
            // leave.
            Box(Modifier.weight(1f)) {
                // A product or now-serving tap opens a sheet only when the lookup finds a match,
                // and an announcement opens only when its link is a String. Adding from the
                // product sheet adds each item to the cart, then clears route to close the sheet.
                MainMenuGrid(
                    viewModels = menu,
                    orders = orders,
                    announcements = shownAnnouncements,
                    onDismissAnnouncement = { dismissed.add(it) },
                    // Only an announcement with a link has a page to open.
                    onClickAnnouncement = { id ->
                        if (shownAnnouncements?.firstOrNull { it.id == id }?.link is String) route = Route.Announcement(id)
                    },
                    onProductClick = { product ->
                        findMenuItem(product.id)?.let { section ->
                            route = Route.ProductDetail(productDetail = section, onAddToCart = { items ->
                                items.forEach { cart.addItem(it) }
                                route = null
                            })
                        }
                    },
                    onNowServingClick = { nowServing ->
                        findNowServingDetail(nowServing.id)?.let { route = Route.NowServingDetail(nowServingDetail = it) }
                    },
                    onOrderClick = { route = Route.OrderStatus(it.id) },
                )
            }
            // The button disappears once the cart is empty, e.g. after onOrderCompleted clears it.
            if (cart.items.isNotEmpty()) {
                Button(
                    onClick = { route = Route.Cart() },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent),
                ) {
                    // Counts units, not lines: lines with quantities 2 and 1 show View Cart (3).
                    Text("View Cart (${cart.items.sumOf { it.quantity }})")
                }
            }
        }

        route?.let { current ->
            val close = { route = null }
            // Fills the whole Box with the theme background, covering the menu while a sheet is
            // open.
            Surface(Modifier.fillMaxSize(), color = MaterialTheme.brandColors.material.background) {
                // OrderStatus and Announcement look up their id again on each composition and draw
                // nothing inside the Surface if it is no longer found. The cart sheet is given
                // USD, zero delivery and service fees, and no tipping. A null promo result resets
                // the code to empty and the coupon discount to 0, and a completed order clears the
                // cart and refreshes the customer. onChangeStore only updates the store and,
                // unlike the picker, starts no refresh.
                when (current) {
                    is Route.About -> AboutSheet.ShowAboutSheet(onClickClose = close)
                    is Route.NowServingDetail -> NowServingSheet.ShowNowServingSheet(current.nowServingDetail, close)
                    is Route.ProductDetail -> ProductDetailSheet(
                        product = current.productDetail,
                        onClickClose = close,
                        onAddToCart = current.onAddToCart,
                        canAdd = !isClosed,
                    )
                    is Route.OrderStatus -> orders.firstOrNull { it.id == current.orderId }
                        ?.let { OrderStatusSheet(it, close) }
                    is Route.Announcement -> shownAnnouncements?.firstOrNull { it.id == current.announcementId }
                        ?.let { LinkView(url = it.link as? String ?: "", showDismiss = true, onDismiss = close) }
                    is Route.Cart -> CheckoutFlowSheet(
                        items = cart.items,
                        currencyCode = "USD",
                        taxRate = taxRate,
                        subtotalCents = cart.subtotal,
                        deliveryFeeCents = 0,
                        discountCents = cart.totalDiscount,
                        serviceFeeCents = 0,
                        storeId = storeId,
                        fulfillmentModes = fulfillmentModes,
                        tipEnabled = false,
                        onSubmitCode = { applied ->
                            cart.setAppliedPromoCode(applied?.code ?: "")
                            cart.setCouponDiscount(applied?.discount ?: 0)
                        },
                        onChangeStore = { id -> scope.launch { CustomerRepository.updateUserStore(id) } },
                        onAdjustQuantity = { item, quantity -> cart.setItemQuantity(item, quantity) },
                        onOrderCompleted = {
                            cart.clear()
                            scope.launch { CustomerRepository.refresh() }
                        },
                        canBeDismissed = canBeDismissed,
                        onClickClose = close,
                        user = user,
                        notificationsEnabled = notificationsEnabled == true,
                        isGuest = !hasName,
                        survey = CustomerRepository.customerViewModel.value?.surveys?.firstOrNull(),
                        address = address,
                        deliveryMessage = "",
                        orderNote = "",
                        promotionCode = cart.appliedPromoCode,
                    )
                }
            }
        }
    }
}
