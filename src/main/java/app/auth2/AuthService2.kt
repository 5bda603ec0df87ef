package app.auth2

import app.auth.ApiClient

object AuthService2 {

    suspend fun signIn(username: String, password: String): AuthResult {
        // Any exception thrown by the call becomes UnknownError instead of propagating.
        val response = try {
            ApiClient.authService.signIn(
                SignInRequestBody(
                    username = username,
                    password = password
                )
            )
        } catch (exception: Exception) {
            return AuthResult.UnknownError
        }

        return if (response.isSuccessful) {
            AuthResult.Success(
                idToken = response.body()!!.idToken,
                refreshToken = response.body()!!.refreshToken,
                accessToken = response.body()!!.accessToken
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

    suspend fun refresh(refreshToken: String): RefreshResult {
        val response = try {
            ApiClient.authService.refresh(
                RefreshTokensRequestBody(
                    refreshToken = refreshToken
                )
            )
        } catch (exception: Exception) {
            return RefreshResult.UnknownError
        }

        // Unlike signIn, every failure status here, including 500, yields Unauthorized.
        return if (response.isSuccessful) {
            RefreshResult.Success(
                idToken = response.body()!!.idToken,
                accessToken = response.body()!!.accessToken
            )
        } else {
            RefreshResult.Unauthorized
        }
    }
}
