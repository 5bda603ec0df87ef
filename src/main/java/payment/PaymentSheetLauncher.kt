/*
 * Hands payment sheet requests to whatever collects them, each paired with the callback for its
 * result.
 */
package payment

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.flow.MutableSharedFlow

/** What the payment sheet needs to present one payment intent. */
data class PaymentSheetArgs(
    val configuration: PaymentSheet.Configuration,
    val clientSecret: String,
    val paymentIntentId: String?,
)

/**
 * Payment sheet requests, each with the callback that takes its result; MainActivity collects
 * them and presents the sheet.
 */
object PaymentSheetLauncher {
    /**
     * With no replay, a request emitted while nothing collects is dropped. With a collector, the
     * one extra slot lets one emit return before the request is taken.
     */
    val requests = MutableSharedFlow<Pair<PaymentSheetArgs, (PaymentSheetResult) -> Unit>>(extraBufferCapacity = 1)
}
