/*
 * Builds one shared Apollo GraphQL client on first use and returns that same instance on every
 * later call.
 */
package app.auth

import app.session.SessionInfo
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.valretra.guest.R
import okhttp3.OkHttpClient

/**
 * The one GraphQL client. Every call carries the session headers of the auth REST client and a
 * bearer token (AuthorizationHeaderInterceptor). Built on first use, after SessionInfo.init.
 */
object AuthClient {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one client. The
     * OkHttp interceptor sees each HTTP request, and the Apollo one sees each GraphQL operation.
     */
    val lazyClient: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(SessionInfo.context.getString(R.string.graphql_url))
            .okHttpClient(OkHttpClient.Builder().addInterceptor(ApiClient.HeaderInterceptor).build())
            .addInterceptor(AuthorizationHeaderInterceptor())
            .build()
    }

    fun instance(): ApolloClient = lazyClient
}
