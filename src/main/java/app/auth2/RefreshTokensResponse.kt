/*
 * Serializable payload holding access and ID tokens, without a refresh token.
 */
package app.auth2

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokensResponse(
    val accessToken: String,
    val idToken: String
)
