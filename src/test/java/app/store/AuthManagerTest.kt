package app.store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.session.SessionInfo
import backend.Backend
import crypto.EncryptedValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.FakeAndroidKeyStore

/**
 * Sign-in and tokens against the local backend (stubs/backend). AuthManager is process-wide, so
 * each test signs out first and waits for the background loop to sign in with this backend.
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val backend = Backend()

    @Before
    fun setUp() {
        backend.start()
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        SessionInfo.init(context)
        AuthManager.initialize(context)
    }

    @After
    fun tearDown() = backend.stop()

    private fun signInAgain(): User = runBlocking {
        AuthManager.signOut()
        withTimeout(15_000) { AuthManager.userState.first { it != null }!! }
    }

    @Test
    fun signsInAndYieldsTheUserOfTheIdToken() = runBlocking {
        val user = signInAgain()
        val token = AuthManager.getAccessToken()!!
        assertEquals(user.id, EncryptedValue(token).decrypt())
        assertNotNull(backend.customer(user.id))
    }

    @Test
    fun refreshesATokenNearExpiryBeforeUsingIt() = runBlocking {
        backend.accessTokenSeconds = 60
        signInAgain()
        backend.accessTokenSeconds = 3600
        val token = AuthManager.getAccessToken()!!
        assertEquals(1, backend.requests("refresh").size)
        assertTrue(EncryptedValue(token).expiry!!.time > System.currentTimeMillis() + 30 * 60_000)
        assertEquals(token, AuthManager.getAccessToken())
    }

    @Test
    fun aRefusedRefreshSignsOutAndTheLoopSignsInAgain() = runBlocking {
        backend.accessTokenSeconds = 60
        val user = signInAgain()
        backend.refreshAllowed = false
        assertNull(AuthManager.getAccessToken())
        val again = withTimeout(15_000) { AuthManager.userState.first { it != null }!! }
        // The stored credentials sign the same user in again.
        assertEquals(user, again)
        backend.accessTokenSeconds = 3600
        backend.refreshAllowed = true
        assertNotNull(AuthManager.getAccessToken())
    }

    @Test
    fun aMalformedIdTokenIsRefusedAndTheLoopGoesOn() = runBlocking {
        backend.malformedIdTokens = 1
        val user = signInAgain()
        // The malformed token was served and refused; a later sign-in gave the user.
        assertTrue(backend.malformedIdTokens < 1)
        assertTrue(backend.requests("signIn").size >= 2)
        assertNotNull(backend.customer(user.id))
    }
}
