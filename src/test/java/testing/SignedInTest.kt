package testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.session.SessionInfo
import app.store.AuthManager
import app.store.User
import backend.Backend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before

/**
 * Base of the tests that run against the local backend (stubs/backend), started afresh for each
 * test. The app starts as MainActivity starts it. AuthManager is process-wide, so signInAgain()
 * signs out and waits for its background loop to sign in with this backend.
 */
abstract class SignedInTest {
    protected val backend = Backend()

    @Before
    fun startApp() {
        backend.start()
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        SessionInfo.init(context)
        AuthManager.initialize(context)
    }

    @After
    fun stopBackend() = backend.stop()

    protected fun signInAgain(): User = runBlocking {
        AuthManager.signOut()
        awaitUser()
    }

    /**
     * Fails with withTimeout's cancellation exception if no user appears within 15000 ms.
     */
    protected suspend fun awaitUser(): User = withTimeout(15_000) { AuthManager.userState.first { it != null }!! }
}
