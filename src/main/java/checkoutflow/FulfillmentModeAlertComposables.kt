package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Receiver content hooks for the fulfillment-mode alert composables. */
object FulfillmentModeAlertComposables {
  /** Receiver content for the Done button of the fulfillment-mode alert. */
  val doneButton: @Composable RowScope.() -> Unit = { with(DoneButtonContent) { Content() } }
}
