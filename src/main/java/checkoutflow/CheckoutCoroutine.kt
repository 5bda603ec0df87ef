/*
 * Packs the checkout inputs and shared Compose states into an object that is itself a suspending
 * function of a CoroutineScope. That lets it be passed wherever a coroutine block of that type is
 * expected; when invoked, it calls CartPage.runCheckout with everything it captured. It makes the
 * same call as AddressCheckoutJob.run, so both reach the checkout by one path and differ only in
 * how they are started.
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
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs the checkout with the captured values and states. */
internal class CheckoutCoroutine
/**
 * The constructor is internal, so only code in this module can build one. Each plain value is
 * frozen at construction, while the MutableState references stay shared with whoever passed them
 * in.
 */
internal constructor(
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
) : suspend (CoroutineScope) -> Unit {
    // Each call to invoke starts a fresh runCheckout with the same captured values, so reusing one
    // instance repeats the checkout with the same inputs.
    override suspend fun invoke(scope: CoroutineScope) {
        // Arguments pass by position in declaration order. Neighbours among selectedAddress to
        // checkoutState share a type, so swapping two still compiles but silently mixes up states.
        CartPage.runCheckout(
            promotionCode,
            fulfillmentMode,
            isLoggedIn,
            tipEnabled,
            items,
            subtotalCents,
            storeId,
            paymentViewModel,
            customerId,
            context,
            onDone,
            selectedAddress,
            deliveryMessage,
            errorSheetVisible,
            addressAlertOpen,
            namePhoneAlertOpen,
            canBeDismissed,
            errorMessage,
            firstName,
            lastName,
            phone,
            deliveryQuote,
            checkoutState
        )
    }
}
