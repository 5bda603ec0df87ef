/*
 * Serializable body whose only field is the refresh token.
 */
package app.auth2

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokensRequestBody(
    val refreshToken: String
)
