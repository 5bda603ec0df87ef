package crypto

/**
 * Thrown by EncryptedValue for a token that cannot be read.
 */
class EncryptedValueException(cause: Throwable) : Exception("Malformed token", cause)
