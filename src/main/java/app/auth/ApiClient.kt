/*
 * Builds one shared Retrofit client for the auth REST API and hands out its AuthService. The
 * Retrofit instance, its OkHttp client and the service are created once, when the object is first
 * touched. Every call made through that client passes through HeaderInterceptor, which stamps
 * session, device and app headers on each request.
 */
package app.auth

import app.auth2.AuthService
import app.session.SessionInfo
import com.valretra.guest.R
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object ApiClient {
    /**
     * Decoding tolerates extra fields and loosely formed JSON, so a response with new keys still
     * parses.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    /**
     * The base URL is read from a string resource through SessionInfo.context, so that context
     * must be set before anything first uses ApiClient.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(SessionInfo.context.getString(R.string.auth_base_url))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .client(createHttpClient())
        .build()
    private val authService: AuthService = retrofit.create(AuthService::class.java)

    fun getAuthService(): AuthService {
        return authService
    }

    private fun createHttpClient(): OkHttpClient {
        // Configured but never attached to the client.
        val interceptor = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }
        // Reads and connects may each wait up to 60 seconds before the call fails.
        val builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor)
        return builder.build()
    }

    /**
     * The session headers, sent by the auth REST client and the GraphQL client (AuthClient) alike.
     */
    internal object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Install and session ids are read from SessionInfo on every request, so a changed
            // session id takes effect on the next call without rebuilding the client.
            val newRequest = chain.request().newBuilder()
                .addHeader("Install-Id", SessionInfo.installId)
                .addHeader("Session-Id", SessionInfo.sessionId)
                .addHeader("Device-Type", getDeviceModel())
                .addHeader("OS-Name", "Android")
                .addHeader("OS-Version", getOsVersion())
                .addHeader("Client-Type", "ANDROID_GUEST_INSTANT_APP")
                .addHeader("Stage", "PROD")
                .addHeader("App-Version", "7.6")
                .build()
            return chain.proceed(newRequest)
        }
    }
}
