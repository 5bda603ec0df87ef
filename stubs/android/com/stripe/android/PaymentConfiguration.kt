// Stand-in for Stripe's PaymentConfiguration (stripe-android can't be had here): keeps the
// publishable key that the app sets before it presents a payment sheet.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(val publishableKey: String) {
    companion object {
        var instance: PaymentConfiguration? = null
            private set

        /**
         * context is unused here; Stripe's init also persists the key with it.
         */
        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }
    }
}
