package checkoutflow

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.operations.PaymentViewModel

/**
 * Holds everything one checkout needs so it can be started later through run(). The references are
 * fixed at construction, but the contents of the MutableState holders can still change before
 * run() is called.
 */
internal class AddressAlertSaveJob(
    private val referenceCode: String,
    private val isDelivery: Boolean,
    private val isPickup: Boolean,
    private val isTaxExempt: Boolean,
    private val items: List<CartItem>,
    private val tipPercent: Int,
    private val count: Int,
    private val paymentViewModel: PaymentViewModel,
    private val customerId: String,
    private val context: Context,
    private val onDone: (String) -> Unit,
    private val selectedAddress: MutableState<CheckoutAddress?>,
    private val deliveryMessage: MutableState<String?>,
    private val errorSheetVisible: MutableState<Boolean>,
    private val fulfillmentPickerOpen: MutableState<Boolean>,
    private val storeSelectorOpen: MutableState<Boolean>,
    private val storeSheetOpen: MutableState<Boolean>,
    private val fulfillmentSheetOpen: MutableState<Boolean>,
    private val deliveryValid: MutableState<Boolean>,
    private val selectedStoreId: MutableState<String?>,
    private val referenceCodeState: MutableState<String?>,
    private val fulfillmentMode: MutableState<FulfillmentMode>,
    private val paymentSheetOpen: MutableState<Boolean>,
    private val checkoutState: MutableState<CheckoutLoadState>,
    private val deliveryMinutes: MutableIntState,
    private val tipPercentChoice: MutableIntState,
    private val taxPercent: MutableIntState,
    private val orderCount: MutableIntState,
    private val alertVisible: MutableState<Boolean>
) {
    /**
     * This suspends, so it must be called from a coroutine. Each call runs the checkout again with
     * the same values.
     */
    suspend fun run() {
        // Arguments are positional, and many neighbours share a type (the Boolean flags, the
        // MutableState<Boolean> run and the MutableIntState values), so a swap still compiles.
        // Keep this order matched to runCheckout's parameters.
        CartPage.runCheckout(
            referenceCode, isDelivery, isPickup, isTaxExempt,
            items, tipPercent, count,
            paymentViewModel, customerId, context, onDone,
            selectedAddress, deliveryMessage, errorSheetVisible,
            fulfillmentPickerOpen, storeSelectorOpen, storeSheetOpen,
            fulfillmentSheetOpen, deliveryValid, selectedStoreId,
            referenceCodeState, fulfillmentMode, paymentSheetOpen,
            checkoutState, deliveryMinutes, tipPercentChoice,
            taxPercent, orderCount, alertVisible
        )
    }
}
