package checkoutflow

import androidx.compose.runtime.MutableState
import app.api.operations.DiscountResult
import app.api.operations.PaymentViewModel
import app.mapping.CartItem
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that checks the promotion code with the captured values and states. */
internal class ScanCoroutine
internal constructor(
    private val param1: String,
    private val param2: PaymentViewModel?,
    private val param3: List<CartItem>,
    private val param4: String,
    private val param5: (DiscountResult.Applied?) -> Unit,
    private val param6: MutableState<String?>,
    private val param7: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Suspends the caller until fetchAvailabilityAsync returns.
    override suspend fun invoke(scope: CoroutineScope) {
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
