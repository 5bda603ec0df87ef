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
internal object PhoneLabelLambda :
    Lambda<Unit>(
        2
    ),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed and the composer may skip: reuse the previous output
        if ((i and 0xb) == 2 && composer.skipping) {
            // Skipping keeps the text already emitted for this group without calling Text again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Uses the same key, 239204508, that registers this lambda in
                // PhoneNumberComposables.
                traceEventStart(
                    239204508,
                    i,
                    -1,
                    "com.samplevendor.guest.views.sheets.authflow.ComposableSingletons\$PhoneNumberPageKt.lambda-1.<anonymous> (PhoneNumberPage.kt:77)"
                )
            }
            Text(
                text = "Phone number",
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
