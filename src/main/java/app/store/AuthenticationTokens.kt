package app.store

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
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
    val accessJwt: JWT?
        get() = try {
            JWT(access)
        } catch (error: DecodeException) {
            null
        }

    // Reads the user from the id token; null when it carries no value.
    val user: User?
        get() = try {
            JWT(id).subject?.let { User(it) }
        } catch (error: DecodeException) {
            null
        }
}
