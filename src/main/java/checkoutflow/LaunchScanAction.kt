package checkoutflow

import androidx.compose.runtime.MutableState
import app.api.operations.DiscountResult
import app.api.operations.PaymentViewModel
import app.mapping.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the promotion code check (fetchAvailabilityAsync) in the given scope. */
internal class LaunchScanAction
internal constructor(
    private val scope: CoroutineScope,
    private val param1: String,
    private val param2: PaymentViewModel?,
    private val param3: List<CartItem>,
    private val param4: String,
    private val param5: (DiscountResult.Applied?) -> Unit,
    private val param6: MutableState<String?>,
    private val param7: MutableState<Boolean>
) : () -> Unit {
    // Returns at once, so it can serve as a plain callback. The fetch runs as a child of scope and
    // is cancelled with it. Each call starts a separate fetch, so two calls run two fetches side
    // by side.
    override fun invoke() {
        scope.launch {
            CartPage.fetchAvailabilityAsync(
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7
            )
        }
    }
}
