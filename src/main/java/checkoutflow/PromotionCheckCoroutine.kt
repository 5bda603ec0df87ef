/*
 * The suspending counterpart of LaunchPromotionCheckAction: it launches nothing and runs
 * checkPromotionCode directly in whichever coroutine invokes it, with the same seven captured
 * values.
 */
package checkoutflow

import androidx.compose.runtime.MutableState
import app.api.operations.DiscountResult
import app.api.operations.PaymentViewModel
import app.mapping.CartItem
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that checks the promotion code with the captured values and states. */
internal class PromotionCheckCoroutine
internal constructor(
    private val storeId: String,
    private val paymentViewModel: PaymentViewModel?,
    private val items: List<CartItem>,
    private val code: String,
    private val onSubmitCode: (DiscountResult.Applied?) -> Unit,
    private val errorMessage: MutableState<String?>,
    private val errorSheetVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Suspends the caller until checkPromotionCode returns.
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used. The call runs in, and is cancelled with, the caller's
        // coroutine, and anything it throws reaches that caller.
        CartPage.checkPromotionCode(
            storeId,
            paymentViewModel,
            items,
            code,
            onSubmitCode,
            errorMessage,
            errorSheetVisible
        )
    }
}
