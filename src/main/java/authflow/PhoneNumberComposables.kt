package authflow

import androidx.compose.runtime.Composable

/**
 * Each label is one shared lambda instance, created when the object initializes.
 */
object PhoneNumberComposables {
    val labelLambda: @Composable () -> Unit = { PhoneLabel.Content() }

    val ratesNoticeLambda: @Composable () -> Unit = { RatesNotice.Content() }
}
