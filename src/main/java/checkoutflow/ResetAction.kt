package checkoutflow

import androidx.compose.runtime.MutableState

/** Clears the error message and disables continuing. */
internal class ResetAction
internal constructor(
    private val param1: MutableState<Any?>,
    private val param2: MutableState<Any?>
) : () -> Unit {
    // Continuing stays disabled until something enables it again.
    override fun invoke() {
        CartPage.setErrorMessageValue(param1, null as String?)
        CartPage.setContinueEnabled(param2, false)
    }
}
