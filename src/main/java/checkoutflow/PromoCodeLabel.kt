/*
 * Shows the uppercase PROMO CODE label with Text's default styling.
 */
package checkoutflow

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Promo code label. */
object PromoCodeLabel {
  @Composable
  fun Content() {
    Text(text = "PROMO CODE")
  }
}
