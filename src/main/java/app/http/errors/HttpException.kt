package app.http.errors

import okio.e_2

/**
 * Keeps the HTTP status, headers and optional body next to the message.
 */
class HttpException(
    val statusCode: Int,
    val headers: List<Any?>,
    val body: e_2?,
    message: String,
    cause: Throwable? = null
) : AppException(message, cause)
