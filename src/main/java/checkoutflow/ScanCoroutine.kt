package checkoutflow

import androidx.compose.runtime.MutableState
import app.api.operations.PaymentViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that fetches availability with the captured values and states. */
internal class ScanCoroutine
internal constructor(
    private val param1: Boolean,
    private val param2: PaymentViewModel?,
    private val param3: List<Any?>,
    private val param4: String,
    private val param5: (Any?) -> Unit,
    private val param6: MutableState<Any?>,
    private val param7: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    // Suspends the caller until fetchAvailabilityAsync returns. param6 and param7 share a type, so
    // only their position keeps them apart.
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
