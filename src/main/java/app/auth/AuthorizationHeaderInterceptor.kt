/*
 * Adds a bearer token from AuthManager to every Apollo GraphQL request. A request is only sent
 * when a token exists.
 */
package app.auth

import app.store.AuthManager
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class AuthorizationHeaderInterceptor : ApolloInterceptor {
    private var name = "AuthorizationHeaderInterceptor"

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> = flow {
        // With no token, the flow fails with a 401 ApolloHttpException before the request reaches
        // the network, so the collector sees it like a real unauthorized reply.
        val token = AuthManager.getAccessToken()
            ?: throw ApolloHttpException(
                statusCode = 401,
                headers = listOf(),
                body = null,
                message = "No access token",
            )
        val newRequest = request.newBuilder()
            .addHttpHeader("Authorization", "Bearer $token")
            .build()
        val response = chain.proceed(newRequest)
        // Forwards every response the rest of the chain emits, unchanged.
        emitAll(response)
    }
}
