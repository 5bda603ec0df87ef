/*
 * Shows the fixed "Phone number" label as one Material text.
 */
package authflow

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Phone-number label of the phone page, held in [PhoneNumberComposables]. */
internal object PhoneLabel {
    @Composable
    fun Content() {
        Text(text = "Phone number")
    }
}
