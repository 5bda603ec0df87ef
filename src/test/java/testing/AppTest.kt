/*
 * Drives MainActivity end to end under Robolectric. launch() signs in again unless told not to,
 * starts the activity and keeps its scenario for recreate() and for the closing @After step. The
 * wait helpers poll a condition through the Compose rule, idling the main looper on each poll so
 * posted work runs, and loadedUrl waits until the first WebView in the window reports a last
 * loaded URL.
 */
package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.valretra.guest.MainActivity
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/**
 * Base of the tests that start the app as a user does: MainActivity against the local backend.
 */
abstract class AppTest : SignedInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    /** Starts MainActivity, by default once the app is signed in with this test's backend. */
    protected fun launch(signedIn: Boolean = true): ActivityScenario<MainActivity> {
        if (signedIn) signInAgain()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** Recreates the activity, as a rotation does. */
    protected fun recreate() {
        // Requires launch() to have run first; otherwise the null scenario throws.
        scenario!!.recreate()
    }

    @After
    fun closeActivity() {
        scenario?.close()
    }

    /** Waits, running the main looper, until [condition] holds. */
    protected fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        // Seconds become the rule's milliseconds: the default 20 gives 20000.
        compose.waitUntil(seconds * 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }
    }

    protected fun waitForText(text: String, seconds: Long = 20) = waitFor(seconds) {
        // Substring match, so text inside a longer label also ends the wait.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits until the activity shows a web page, and gives the URL it loaded. */
    protected fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        var url: String? = null
        scenario.onActivity { activity ->
            waitFor { url = webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        }
        return url
    }

    /**
     * Depth-first over the view tree, returning the first WebView in child order, or null if there
     * is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
