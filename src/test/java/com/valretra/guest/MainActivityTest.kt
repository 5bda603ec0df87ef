package com.valretra.guest

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import app.store.AuthManager
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The start: MainActivity against the local backend, and the screens the feature flags choose. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun signsInAndShowsTheOrderScreenWithTheSeedMenu() {
        launch()
        waitForText("Sandwiches")
        compose.onNodeWithText("Sides").assertExists()
        compose.onNodeWithText("Green Acres").assertExists()
    }

    @Test
    fun theInterceptFlagShowsItsPage() {
        backend.setFlag("ANDROID_INTERCEPT_URL", "https://brand.example/maintenance", active = true)
        var url: String? = null
        launch().onActivity { activity ->
            waitFor { url = webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        }
        assertEquals("https://brand.example/maintenance", url)
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheUnavailableScreen() {
        backend.setFlag("ANDROID_MINIMUM_VERSION", "9_0")
        launch()
        waitForText("Update Now")
    }

    @Test
    fun thePushTokenReachesTheBackendForTheSignedInUser() {
        launch()
        val user = AuthManager.userState.value!!
        val token = FirebaseMessaging.getInstance().token.result
        waitFor {
            @Suppress("UNCHECKED_CAST")
            val tokens = backend.customer(user.id)?.get("pushTokens") as List<Map<String, Any?>>?
            tokens.orEmpty().any { it["token"] == token }
        }
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
