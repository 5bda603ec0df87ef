/*
 * Shows the fixed notice that mobile messaging rates may apply, with default text styling.
 */
package checkoutflow

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Messaging-rates notice. */
object MessagingRatesLabel {
  @Composable
  fun Content() {
    Text(text = "Mobile messaging rates may apply")
  }
}
