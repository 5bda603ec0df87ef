package app.http.errors

/**
 * Takes a required, non-null message and never carries a cause.
 */
class MessageException(message: String) : AppException(message)
