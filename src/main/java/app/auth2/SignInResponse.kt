/*
 * Serializable body of a successful sign-in, carrying three required tokens.
 */
package app.auth2

import kotlinx.serialization.Serializable

@Serializable
data class SignInResponse(
    val idToken: String,
    val refreshToken: String,
    val accessToken: String
)
