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
internal class RefreshTaskCoroutine
/**
 * Scalar values are fixed at construction, so build a new instance to run with newer ones. The
 * MutableState arguments are shared objects, so writes to them reach every holder.
 */
internal constructor(
    private val param1: String,
    private val param2: FulfillmentMode,
    private val param3: Boolean,
    private val param4: Boolean,
    private val param5: List<CartItem>,
    private val param6: Int,
    private val param7: String,
    private val param8: PaymentViewModel,
    private val param9: String,
    private val param10: Context,
    private val param11: (String) -> Unit,
    private val param12: MutableState<CustomerAddressInput?>,
    private val param13: MutableState<String?>,
    private val param14: MutableState<Boolean>,
    private val param15: MutableState<Boolean>,
    private val param16: MutableState<Boolean>,
    private val param17: MutableState<Boolean>,
    private val param18: MutableState<String?>,
    private val param19: MutableState<String?>,
    private val param20: MutableState<String?>,
    private val param21: MutableState<String?>,
    private val param22: MutableState<DeliveryQuoteMutation.Delivery?>,
    private val param23: MutableState<PaymentResult?>
) : suspend (CoroutineScope) -> Unit {
    // Suspends the calling coroutine until runCheckout returns. Nothing is launched here, so it
    // runs in, and is cancelled with, the caller's coroutine.
    override suspend fun invoke(scope: CoroutineScope) {
        // Arguments pass by position in declaration order. Neighbours among param12 to param23
        // share a type, so swapping two still compiles but silently mixes up states.
        CartPage.runCheckout(
            param1,
            param2,
            param3,
            param4,
            param5,
            param6,
            param7,
            param8,
            param9,
            param10,
            param11,
            param12,
            param13,
            param14,
            param15,
            param16,
            param17,
            param18,
            param19,
            param20,
            param21,
            param22,
            param23
        )
    }
}
