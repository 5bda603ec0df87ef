package authflow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each key must equal the one its lambda passes to traceEventStart.
 */
object PhoneNumberComposables {
    val labelLambda: (Composer, Int) -> Any? = composableLambdaInstance(
        239204508,
        false,
        PhoneLabelLambda
    )

    val ratesNoticeLambda: (Composer, Int) -> Any? = composableLambdaInstance(
        2113282089,
        false,
        RatesNoticeLambda
    )
}
