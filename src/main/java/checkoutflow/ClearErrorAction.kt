/*
 * Packs two shared state writes into a () -> Unit that a dialog button can take directly, so every
 * composable reading those states sees the change.
 */
package checkoutflow

import androidx.compose.runtime.MutableState

/** Clears the error message and hides the error dialog (its Ok button). */
internal class ClearErrorAction
internal constructor(
    private val errorMessage: MutableState<String?>,
    private val errorSheetVisible: MutableState<Boolean>
) : () -> Unit {
    // The dialog stays hidden until a new error shows it again.
    override fun invoke() {
        CartPage.setErrorMessageValue(errorMessage, null)
        CartPage.setErrorSheetVisible(errorSheetVisible, false)
    }
}
