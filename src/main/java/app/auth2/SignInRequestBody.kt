package app.auth2

import kotlinx.serialization.Serializable

/**
 * Request body for signIn. An unknown username is created by the server.
 */
@Serializable
data class SignInRequestBody(
    val username: String,
    val password: String
)
