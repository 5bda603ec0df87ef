package authflow

import androidx.compose.runtime.Composable

/**
 * Each label is one shared lambda instance, created when the object initializes.
 */
object PhoneNumberComposables {
    val labelLambda: @Composable () -> Unit = { PhoneLabelLambda.Content() }

    val ratesNoticeLambda: @Composable () -> Unit = { RatesNoticeLambda.Content() }
}
