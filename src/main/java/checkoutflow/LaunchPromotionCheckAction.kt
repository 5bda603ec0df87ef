/*
 * Wraps the promotion-code check as a plain () -> Unit whose store, items, code and result
 * handling are all fixed at construction. Invoking it hands them unchanged to
 * CartPage.checkPromotionCode inside a new coroutine.
 */
package checkoutflow

import androidx.compose.runtime.MutableState
import app.api.operations.DiscountResult
import app.api.operations.PaymentViewModel
import app.mapping.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the promotion code check (checkPromotionCode) in the given scope. */
internal class LaunchPromotionCheckAction
/**
 * paymentViewModel may be null and is passed on as it is. The code string is read once here, so
 * checking an edited code needs a new instance.
 */
internal constructor(
    private val scope: CoroutineScope,
    private val storeId: String,
    private val paymentViewModel: PaymentViewModel?,
    private val items: List<CartItem>,
    private val code: String,
    private val onSubmitCode: (DiscountResult.Applied?) -> Unit,
    private val errorMessage: MutableState<String?>,
    private val errorSheetVisible: MutableState<Boolean>
) : () -> Unit {
    // Returns at once, so it can serve as a plain callback. The fetch runs as a child of scope and
    // is cancelled with it. Each call starts a separate fetch, so two calls run two fetches side
    // by side.
    override fun invoke() {
        scope.launch {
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
}
