/*
 * Retrofit interface with two suspend POST calls. Each returns the raw Response, leaving status
 * and body checks to the caller.
 */
package app.auth2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The auth REST service that AuthRepository wraps. Paths are relative to the auth base URL setting.
 */
interface AuthService {
    @POST("signIn")
    suspend fun signIn(@Body body: SignInRequestBody): Response<SignInResponse>

    @POST("refresh")
    suspend fun refresh(@Body body: RefreshTokensRequestBody): Response<RefreshTokensResponse>
}
