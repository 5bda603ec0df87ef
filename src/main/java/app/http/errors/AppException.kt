package app.http.errors

/**
 * Unchecked base for app errors, so callers never have to declare them.
 */
open class AppException(
    message: String? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause)
