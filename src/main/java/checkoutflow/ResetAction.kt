package checkoutflow

import androidx.compose.runtime.MutableState

/** Clears the error message and hides the error dialog (its Ok button). */
internal class ResetAction
internal constructor(
    private val param1: MutableState<String?>,
    private val param2: MutableState<Boolean>
) : () -> Unit {
    // The dialog stays hidden until a new error shows it again.
    override fun invoke() {
        CartPage.setErrorMessageValue(param1, null as String?)
        CartPage.setContinueEnabled(param2, false)
    }
}
