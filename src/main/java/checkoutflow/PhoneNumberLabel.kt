/*
 * Shows the static Phone number label with Text's default styling.
 */
package checkoutflow

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Phone-number label. */
object PhoneNumberLabel {
  @Composable
  fun Content() {
    Text(text = "Phone number")
  }
}
