package app.http.errors

/**
 * The value also becomes the cause, but only when it is a Throwable.
 */
class PayloadException(
    message: String? = null,
    val value: Any? = null,
) : AppException(message, value as? Throwable)
