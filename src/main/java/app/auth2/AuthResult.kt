/*
 * Models an authentication outcome: three tokens on success, or one of two failure cases.
 */
package app.auth2

sealed class AuthResult {

    data class Success(
        val idToken: String,
        val refreshToken: String,
        val accessToken: String
    ) : AuthResult()

    data object Unauthorized : AuthResult()

    data object UnknownError : AuthResult()
}
