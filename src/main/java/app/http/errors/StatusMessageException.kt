package app.http.errors

/**
 * Same shape as MessageException: a required message and no cause.
 */
class StatusMessageException(message: String) : AppException(message)
