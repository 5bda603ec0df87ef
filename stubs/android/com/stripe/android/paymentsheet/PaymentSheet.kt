// Stand-in for Stripe's PaymentSheet, a billing service that can't be had here. No sheet is shown
// and nothing is charged: presenting hands the callback `result` on the main thread, which is
// Canceled (unpaid) unless a test's own call sets it.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting

class PaymentSheet(activity: ComponentActivity, private val callback: (PaymentSheetResult) -> Unit) {
    class Configuration(val merchantDisplayName: String, val customer: CustomerConfiguration? = null)

    class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    /**
     * activity and configuration are unused here; Stripe's sheet is launched from the activity and
     * shows the configured merchant name.
     */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        presentedClientSecret = paymentIntentClientSecret
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    companion object {
        @VisibleForTesting
        var result: PaymentSheetResult = PaymentSheetResult.Canceled

        /** The client secret of the last payment intent presented. */
        var presentedClientSecret: String? = null
            private set
    }
}
