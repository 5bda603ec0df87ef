/*
 * Shows the fixed notice that mobile messaging rates may apply, as one Material text.
 */
package authflow

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Messaging-rates notice of the phone page, held in [PhoneNumberComposables]. */
internal object RatesNotice {
    @Composable
    fun Content() {
        Text(text = "Mobile messaging rates may apply")
    }
}
