package app.auth

import app.auth2.AuthService
import app.session.SessionInfo
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import oc.c_2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ApiClient {
    private val json = Json {
        f(true)
        e(true)
    }
    /**
     * The json property must stay declared above retrofit, which reads it during initialization.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://auth.app.example")
        .addConverterFactory(c_2.a(json, "application/json".toMediaType()))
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
        // Read and connect timeouts are both 60 seconds.
        val builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor)
        return builder.build()
    }

    private object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // addHeader appends, so a header already on the request is sent twice. Values are read
            // on every request, so later calls see updated session data.
            val newRequest = chain.request().newBuilder()
                .addHeader("Install-Id", SessionInfo.getInstallId())
                .addHeader("Session-Id", SessionInfo.getSessionId())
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
