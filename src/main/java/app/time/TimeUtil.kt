package app.time

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Wall-clock epoch milliseconds; can jump when the system clock is changed.
 */
fun nowMillis(): Long {
    return System.currentTimeMillis()
}

private val timestampFormatter = lazy {
    SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
}
