package checkoutflow

import androidx.compose.runtime.Composable

/** Receiver content hooks for the notification-preferences composables. */
object NotificationPreferencesComposables {
  /** Phone-number label. */
  val phoneNumberLabel: @Composable () -> Unit = { PhoneNumberLabel.Content() }

  /** Messaging-rates notice. */
  val messagingRatesLabel: @Composable () -> Unit = { MessagingRatesLabel.Content() }
}
