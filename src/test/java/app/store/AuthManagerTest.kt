/*
 * Runs sign-in and token handling against the local backend set up by SignedInTest. Each test
 * adjusts the backend's knobs (token lifetime, whether refresh is allowed, how many malformed ID
 * tokens to serve), signs in with signInAgain, and then reads the requests the backend recorded.
 * The checks cover the headers the GraphQL client sends, a refresh before an expiring token is
 * used, and the sign-in loop recovering from a refused refresh or a bad ID token.
 */
package app.store

import app.api.operations.GetCustomerViewModelQuery
import app.auth.AuthClient
import app.session.SessionInfo
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInTest

/** Sign-in, tokens and the GraphQL client against the local backend. */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest : SignedInTest() {

    /**
     * Queries through the shared authenticated client, so each call goes through the same token
     * and header handling the tests inspect.
     */
    private suspend fun customerViewModel(user: User) =
        AuthClient.instance().query(GetCustomerViewModelQuery(user.id)).execute().dataAssertNoErrors.customerViewModel!!

    @Test
    fun signsInAndTheClientGetsThatUsersCustomerViewModel() = runBlocking {
        val user = signInAgain()
        assertEquals(user.id, customerViewModel(user).customer.id)

        // last() picks the request this test just made, because the backend keeps the requests
        // from earlier calls too.
        val request = backend.requests("getCustomerViewModel").last()
        assertEquals("Bearer ${AuthManager.getAccessToken()}", request.getHeader("Authorization"))
        // The token's subject claim must be the signed-in user's id.
        assertEquals(user.id, JWT(AuthManager.getAccessToken()!!).subject)
        assertEquals(SessionInfo.installId, request.getHeader("Install-Id"))
        assertEquals(SessionInfo.sessionId, request.getHeader("Session-Id"))
        assertEquals("ANDROID_GUEST_INSTANT_APP", request.getHeader("Client-Type"))
    }

    @Test
    fun aTokenNearExpiryIsRefreshedBeforeTheCall() = runBlocking {
        // A 60-second token counts as near expiry, so the next call refreshes first. Longer tokens
        // are issued from then on, so the refreshed one can be told apart.
        backend.accessTokenSeconds = 60
        val user = signInAgain()
        val old = backend.requests("signIn").size
        backend.accessTokenSeconds = 3600
        customerViewModel(user)

        assertEquals(1, backend.requests("refresh").size)
        // The sign-in count is unchanged, so the new token came from refresh and not from a fresh
        // sign-in.
        assertEquals(old, backend.requests("signIn").size)
        val token = backend.requests("getCustomerViewModel").last().getHeader("Authorization")!!.removePrefix("Bearer ")
        // The token sent must expire more than 30 minutes from now, which only a token from the
        // 3600-second setting can do.
        assertTrue(JWT(token).expiresAt!!.time > System.currentTimeMillis() + 30 * 60_000)
    }

    @Test
    fun aRefusedRefreshSignsOutAndTheLoopSignsInAgain() = runBlocking {
        backend.accessTokenSeconds = 60
        val user = signInAgain()
        backend.refreshAllowed = false
        // With refresh refused, the near-expiry token cannot be renewed, so no access token is
        // available and the user is signed out.
        assertNull(AuthManager.getAccessToken())
        // The stored credentials sign the same user in again.
        assertEquals(user, awaitUser())
        backend.refreshAllowed = true
        // Once refresh is allowed again, the restored session yields a token.
        assertNotNull(AuthManager.getAccessToken())
    }

    @Test
    fun aMalformedIdTokenIsRefusedAndTheLoopGoesOn() {
        backend.malformedIdTokens = 1
        val user = signInAgain()
        // The malformed token was served and refused; a later sign-in gave the user.
        assertTrue(backend.malformedIdTokens < 1)
        assertTrue(backend.requests("signIn").size >= 2)
        assertNotNull(backend.customer(user.id))
    }
}
