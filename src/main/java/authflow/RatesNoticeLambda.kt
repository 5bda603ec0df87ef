package authflow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import material.Text

/**
 * The arity of 2 given to Lambda must match the two parameters of invoke.
 */
internal object RatesNoticeLambda :
    Lambda<Unit>(
        2
    ),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed and the composer may skip: reuse the previous output
        if ((i and 0xb) == 2 && composer.skipping) {
            // Skipping keeps the notice already emitted for this group without calling Text again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Uses the same key, 2113282089, that registers this lambda in
                // PhoneNumberComposables.
                traceEventStart(
                    2113282089,
                    i,
                    -1,
                    "com.samplevendor.guest.views.sheets.authflow.ComposableSingletons\$PhoneNumberPageKt.lambda-2.<anonymous> (PhoneNumberPage.kt:79)"
                )
            }
            Text(
                text = "Mobile messaging rates may apply",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
            )
            // Closes the section opened above, so both tracing checks must stay matched.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
