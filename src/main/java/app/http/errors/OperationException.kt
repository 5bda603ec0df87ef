package app.http.errors

/**
 * The message names only the operation; the outcome is kept in result.
 */
class OperationException(operationName: String, val result: Any?)
    : AppException("Operation error $operationName")
