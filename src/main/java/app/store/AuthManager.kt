/*
 * Keeps one app-wide sign-in for an account whose username and password are generated on the
 * device. The sign-in goes through AuthRepository, and the tokens and credentials are kept in
 * encrypted preferences, or in plain preferences for instant apps. initialize must run before
 * anything else: it sets up storage, loads any saved session and starts a background loop that
 * signs in again whenever userState is null. getAccessToken returns the stored access token, and
 * close to expiry it shares one refresh among concurrent callers; an unauthorized refresh signs
 * out, which wakes the sign-in loop.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.auth2.AuthResult
import app.auth2.AuthRepository
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object AuthManager {

    private lateinit var preferences: SharedPreferences

    private var securePreferences: SharedPreferences? = null

    /**
     * In-memory copy of the current tokens, read by getAccessToken and startRefresh, replaced by
     * signIn and cleared by signOut.
     */
    private var session: AuthenticationTokens? = null

    private val json = Json

    val userState = MutableStateFlow<User?>(null)

    /**
     * Makes any later initialize call return at once, so storage is set up and the loop is started
     * one time only.
     */
    private var initialized = false

    /**
     * The refresh now running, handed to every startRefresh caller until its finally block resets
     * it under mutex.
     */
    private var pendingRefresh: Deferred<String?>? = null

    fun initialize(context: Context) {
        if (initialized) return
        initialized = true

        preferences = context.getSharedPreferences("auth-preferences", Context.MODE_PRIVATE)

        // Instant apps skip the encrypted store, so securePreferences stays null and
        // getPreferences falls back to the plain file.
        val secureStorageDisabled = context.packageManager.isInstantApp
        if (!secureStorageDisabled) {
            val masterKey =
                MasterKey.Builder(context.applicationContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            securePreferences =
                EncryptedSharedPreferences.create(
                    context.applicationContext,
                    "auth-preferences-secure",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
        }

        session = loadSession()

        // Move data left in the plain preferences over to the secure ones
        if (secureStorageDisabled.not() && session == null) {
            session = loadSession(secure = false)
            val oldCredentials = loadCredentials(secure = false)
            // The whole plain file is wiped before the old values are written into the secure
            // store. This only happens when the secure store had no session.
            with(preferences.edit()) {
                clear()
                apply()
            }
            session?.let { saveSession(it) }
            oldCredentials?.let { saveCredentials(it) }
        }

        // StateFlow collect gets the current value first, then each change. A null user keeps
        // retrying refreshCredentials every 3 seconds until it returns true, and later values wait
        // until that loop ends.
        CoroutineScope(Dispatchers.Default).launch {
            Log.i("auth", "After initial startup, user is ${session?.user}")
            userState.emit(session?.user)
            userState.collect {
                if (it == null) {
                    while (refreshCredentials().not()) {
                        delay(3.seconds)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the server accepts the credentials and signIn publishes a user. A
     * rejected login drops the stored credentials, so the next attempt generates fresh ones.
     */
    private suspend fun refreshCredentials(): Boolean {
        val existingCreds = loadCredentials()
        Log.i("auth", if (existingCreds == null) "Generating new credentials" else "Using existing credentials")
        val credentials = existingCreds ?: generateCredentials()
        return when (
            val result = AuthRepository.signIn(
                credentials.username,
                credentials.password,
            )
        ) {
            is AuthResult.Success -> {
                // The credentials are stored before signIn, so a later retry reuses the same
                // account even if these tokens carry no user.
                saveCredentials(credentials)
                signIn(
                    AuthenticationTokens(
                        result.accessToken,
                        result.refreshToken,
                        result.idToken,
                    ),
                )
                // Tokens without a readable user leave the user signed out, so the loop tries again.
                userState.value != null
            }

            is AuthResult.Unauthorized -> {
                saveCredentials(null)
                false
            }

            is AuthResult.UnknownError -> false
        }
    }

    /**
     * Draws from 62 letters and digits: a 20-character username and a 30-character password, each
     * followed by "Ff1". This gives 23 and 33 characters, and each always contains an uppercase
     * letter, a lowercase letter and a digit.
     */
    private fun generateCredentials(): Credentials {
        val rand = SecureRandom()
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val username = (1..20).map { chars[rand.nextInt(chars.size)] }.joinToString("") + "Ff1"
        val password = (1..30).map { chars[rand.nextInt(chars.size)] }.joinToString("") + "Ff1"
        return Credentials(username, password)
    }

    private fun getPreferences() = securePreferences ?: preferences

    /**
     * secure = false reads only the plain file, which the migration in initialize needs. A stored
     * value that fails to decode is treated the same as a missing one.
     */
    private fun loadCredentials(secure: Boolean = true): Credentials? {
        val prefs = if (secure) getPreferences() else preferences
        return prefs.getString("credentials", null)?.let {
            try {
                json.decodeFromString<Credentials>(it)
            } catch (e: Exception) {
                return null
            }
        }
    }

    private fun loadSession(secure: Boolean = true): AuthenticationTokens? {
        val prefs = if (secure) getPreferences() else preferences
        return prefs.getString("tokens", null)?.let {
            try {
                json.decodeFromString<AuthenticationTokens>(it)
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Tokens without a user are ignored. They are accepted when nobody is signed in or the user id
     * matches, so tokens for a different user are dropped while someone is signed in.
     */
    private suspend fun signIn(tokens: AuthenticationTokens) {
        val user = tokens.user
        if (user == null) {
            Log.e("auth", "Unable to parse user from tokens")
            return
        }
        val existingUser = userState.value
        if (existingUser == null || user.id == existingUser.id) {
            Log.i("auth", "Successfully signed in with user id ${user.id}")
            session = tokens
            userState.emit(user)
            saveSession(tokens)
        }
    }

    /**
     * Guards pendingRefresh. The finally block locks it with AuthManager as owner.
     */
    private val mutex = Mutex()

    // Concurrent callers share one in-flight refresh
    private suspend fun startRefresh(): Deferred<String?> =
        mutex.withLock {
            val pd = pendingRefresh
            if (pd != null) {
                return pd
            }
            val d =
                CoroutineScope(currentCoroutineContext()).async {
                    try {
                        Log.i("auth", "Refreshing token")
                        val tokens = session ?: return@async null
                        when (val result = AuthRepository.refresh(tokens.refresh)) {
                            is app.auth2.RefreshResult.Success -> {
                                // The refresh result brings no new refresh token, so the stored
                                // one is kept.
                                signIn(
                                    AuthenticationTokens(
                                        result.accessToken,
                                        tokens.refresh,
                                        result.idToken,
                                    ),
                                )
                                Log.i("auth", "token refresh succeeded")
                                result.accessToken
                            }

                            is app.auth2.RefreshResult.Unauthorized -> {
                                Log.i("auth", "token refresh fatal error")
                                // Setting userState to null makes the loop started in initialize
                                // sign in again with the stored credentials.
                                signOut()
                                null
                            }

                            is app.auth2.RefreshResult.UnknownError -> {
                                Log.i("auth", "token refresh unknown error")
                                null
                            }
                        }
                    } finally {
                        // Clears the shared refresh so the next expiry check starts a new one, also
                        // after the early return or a cancellation.
                        withContext(NonCancellable) {
                            mutex.withLock(this@AuthManager) {
                                pendingRefresh = null
                            }
                        }
                    }
                }
            pendingRefresh = d
            return d
        }

    private fun saveCredentials(credentials: Credentials?) {
        with(getPreferences().edit()) {
            // Writing null removes the key, which is how saveCredentials(null) forgets the
            // account.
            putString("credentials", credentials?.let { json.encodeToString(it) })
            apply()
        }
    }

    private fun saveSession(tokens: AuthenticationTokens?) {
        with(getPreferences().edit()) {
            putString("tokens", tokens?.let { json.encodeToString(it) })
            apply()
        }
    }

    /**
     * Returns null when there is no session or the access token has no readable expiry. For
     * example, if the token expires at 12:00, calls from 11:45 onward wait for a refresh and
     * earlier calls get the stored token. A failed refresh also gives null.
     */
    suspend fun getAccessToken(): String? {
        val currentAuth = session ?: return null
        val expiresAt = currentAuth.accessJwt?.expiresAt ?: return null
        // Refresh once the token is within 15 minutes of expiring
        val refreshAt =
            Calendar.getInstance().apply {
                time = expiresAt
                add(Calendar.MINUTE, -15)
            }
        return if (Date().after(refreshAt.time)) {
            return startRefresh().await()
        } else {
            currentAuth.access
        }
    }

    /**
     * The tokens are cleared in memory, in the flow and in storage, but the credentials stay, so
     * the sign-in loop logs back into the same account.
     */
    fun signOut() {
        session = null
        userState.value = null
        saveSession(null)
    }
}
