/*
 * Turns the auth REST calls into sealed results, so callers get a result case instead of an
 * exception from the call or a raw response. Each method calls the service once and maps a thrown
 * exception, the status code and a missing body to one case.
 */
package app.auth2

import app.auth.ApiClient

object AuthRepository {

    suspend fun signIn(username: String, password: String): AuthResult {
        // Any exception thrown by the call becomes UnknownError instead of propagating.
        val response = try {
            ApiClient.getAuthService().signIn(
                SignInRequestBody(
                    username = username,
                    password = password
                )
            )
        } catch (exception: Exception) {
            return AuthResult.UnknownError
        }

        // isSuccessful covers 200 to 299. Example: a 204 with no body becomes UnknownError, 401 or
        // 503 becomes Unauthorized, and 500 becomes UnknownError.
        return if (response.isSuccessful) {
            // A success without a body counts as unknown, like an exception.
            val body = response.body() ?: return AuthResult.UnknownError
            AuthResult.Success(
                idToken = body.idToken,
                refreshToken = body.refreshToken,
                accessToken = body.accessToken
            )
        } else {
            // Only 500 counts as unknown. Every other failure status, such as 400 or 403, means
            // Unauthorized.
            if (response.code() == 500)
                AuthResult.UnknownError
            else
                AuthResult.Unauthorized
        }
    }

    /**
     * Sends the given refresh token once, with no retry. An exception from the call becomes
     * UnknownError, the same rule signIn uses.
     */
    suspend fun refresh(refreshToken: String): RefreshResult {
        val response = try {
            ApiClient.getAuthService().refresh(
                RefreshTokensRequestBody(
                    refreshToken = refreshToken
                )
            )
        } catch (exception: Exception) {
            return RefreshResult.UnknownError
        }

        // Unlike signIn, every failure status here, including 500, yields Unauthorized.
        return if (response.isSuccessful) {
            val body = response.body() ?: return RefreshResult.UnknownError
            // Success carries only the id and access tokens.
            RefreshResult.Success(
                idToken = body.idToken,
                accessToken = body.accessToken
            )
        } else {
            RefreshResult.Unauthorized
        }
    }
}
