package app.http.errors

/**
 * A null reason appears as 'null' in the message, not as blank.
 */
class WebSocketClosedException(
    val code: Int,
    val reason: String? = null,
    cause: Throwable? = null
) : AppException(message = "WebSocket Closed code='$code' reason='$reason'", cause = cause)
