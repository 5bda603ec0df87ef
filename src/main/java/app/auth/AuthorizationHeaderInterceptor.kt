package app.auth

import app.http.errors.HttpException
import app.network.interceptor.Chain
import app.network.interceptor.Interceptor
import app.network.request.HttpRequest
import app.store.AuthManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class AuthorizationHeaderInterceptor : Interceptor {
    private var name = "AuthorizationHeaderInterceptor"

    /**
     * The body runs on each collection, so the token is read again every time.
     */
    override fun intercept(request: HttpRequest, chain: Chain): Flow<Any?> = flow {
        // With no token, this fails with a synthetic 401 before any request is sent.
        val token = AuthManager.getAccessToken()
            ?: throw HttpException(
                statusCode = 401,
                headers = listOf(),
                body = null,
                message = "No access token",
            )
        val newRequest = request.newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()
        val response = chain.proceed(newRequest)
        emitAll(response)
    }
}
