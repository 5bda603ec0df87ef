package app.store

import crypto.EncryptedValue
import crypto.EncryptedValueException
import kotlinx.serialization.Serializable

/**
 * The private id is still serialized, since it is a constructor property.
 */
@Serializable
data class AuthenticationTokens(
    val access: String,
    val refresh: String,
    private val id: String
) {
    /**
     * Returns null rather than throwing when access cannot be parsed.
     */
    val accessValue: EncryptedValue?
        get() = try {
            EncryptedValue(access)
        } catch (error: EncryptedValueException) {
            null
        }

    // Reads the user from the id token; null when it carries no value.
    val userId: User?
        get() = try {
            EncryptedValue(id).decrypt()?.let { User(it) }
        } catch (error: EncryptedValueException) {
            null
        }
}
