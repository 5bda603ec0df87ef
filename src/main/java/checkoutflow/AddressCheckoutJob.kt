/*
 * Holds one set of checkout inputs, plus the Compose state holders the checkout works with, and
 * passes them all to CartPage.runCheckout when run is called from a coroutine. Plain values are
 * fixed when the job is built. The MutableState fields are shared references, so a value written
 * to one during the checkout is seen by everyone else holding that same state.
 */
package checkoutflow

import android.content.Context
import androidx.compose.runtime.MutableState
import app.api.operations.DeliveryQuoteMutation
import app.api.operations.PaymentResult
import app.api.operations.PaymentViewModel
import app.mapping.CartItem
import app.model.CustomerAddressInput
import app.model.FulfillmentMode

/**
 * Values such as promotionCode, subtotalCents and isLoggedIn are read once, at construction. A
 * change the caller makes after that never reaches the checkout; only the MutableState fields
 * follow live values. Build a new job when those inputs change.
 */
internal class AddressCheckoutJob(
    private val promotionCode: String,
    private val fulfillmentMode: FulfillmentMode,
    private val isLoggedIn: Boolean,
    private val tipEnabled: Boolean,
    private val items: List<CartItem>,
    private val subtotalCents: Int,
    private val storeId: String,
    private val paymentViewModel: PaymentViewModel,
    private val customerId: String,
    private val context: Context,
    private val onDone: (String) -> Unit,
    private val selectedAddress: MutableState<CustomerAddressInput?>,
    private val deliveryMessage: MutableState<String?>,
    private val errorSheetVisible: MutableState<Boolean>,
    private val addressAlertOpen: MutableState<Boolean>,
    private val namePhoneAlertOpen: MutableState<Boolean>,
    private val canBeDismissed: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val firstName: MutableState<String?>,
    private val lastName: MutableState<String?>,
    private val phone: MutableState<String?>,
    private val deliveryQuote: MutableState<DeliveryQuoteMutation.Delivery?>,
    private val checkoutState: MutableState<PaymentResult?>
) {
    /**
     * As a suspend function, run can only be called from a coroutine or another suspend function.
     * It does nothing but forward the stored fields, so any exception from runCheckout reaches the
     * caller unchanged.
     */
    suspend fun run() {
        // Arguments are positional, and many neighbours share a type (the Boolean flags, the
        // MutableState<Boolean> and MutableState<String?> runs), so a swap still compiles.
        // Keep this order matched to runCheckout's parameters.
        CartPage.runCheckout(
            promotionCode, fulfillmentMode, isLoggedIn, tipEnabled,
            items, subtotalCents, storeId,
            paymentViewModel, customerId, context, onDone,
            selectedAddress, deliveryMessage, errorSheetVisible,
            addressAlertOpen, namePhoneAlertOpen, canBeDismissed,
            errorMessage, firstName, lastName,
            phone, deliveryQuote, checkoutState
        )
    }
}
