package checkoutflow

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/** Receiver content hooks for the cart page composables. */
object CartPageComposables {
  /** Promo code label. */
  val promoCodeLabel: @Composable () -> Unit = { PromoCodeLabel.Content() }

  /** Receiver content for the Add button. */
  val addButton: @Composable RowScope.() -> Unit = { with(AddButtonContent) { Content() } }

  /** Receiver content for the Continue button. */
  val continueButton: @Composable RowScope.() -> Unit = { with(ContinueButtonContent) { Content() } }

  /** Receiver content for the Ok button. */
  val okButton: @Composable RowScope.() -> Unit = { with(OkButtonContent) { Content() } }
}
