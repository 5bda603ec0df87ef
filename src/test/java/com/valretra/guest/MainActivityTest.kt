/*
 * Launches MainActivity against the local backend through AppTest and checks which screen the
 * backend's feature flags lead to. Each flag is set before launch, so the first poll already sees
 * it. The push token test waits until the token Firebase hands out is stored on the signed-in
 * customer.
 */
package com.valretra.guest

import androidx.compose.ui.test.onNodeWithText
import app.store.AuthManager
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The start: MainActivity against the local backend, and the screens the feature flags choose. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun signsInAndShowsTheOrderScreenWithTheSeedMenu() {
        launch()
        waitForText("Sandwiches")
        compose.onNodeWithText("Sides").assertExists()
        // A seed now-serving tile, shown alongside the menu sections.
        compose.onNodeWithText("Green Acres").assertExists()
    }

    @Test
    fun theInterceptFlagShowsItsPage() {
        backend.setFlag("ANDROID_INTERCEPT_URL", "https://brand.example/maintenance", active = true)
        // launch returns the scenario, and loadedUrl reads the page that was opened from it.
        assertEquals("https://brand.example/maintenance", loadedUrl(launch()))
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheUnavailableScreen() {
        // A minimum version of 9_0 is above the app's own, so the unavailable screen shows.
        backend.setFlag("ANDROID_MINIMUM_VERSION", "9_0")
        launch()
        waitForText("Update Now")
    }

    @Test
    fun thePushTokenReachesTheBackendForTheSignedInUser() {
        launch()
        val user = AuthManager.userState.value!!
        // token.result reads the task's value directly. The test relies on it being ready at this
        // point.
        val token = FirebaseMessaging.getInstance().token.result
        waitFor {
            // backend.customer gives an untyped map, so the push token list has to be cast.
            @Suppress("UNCHECKED_CAST")
            val tokens = backend.customer(user.id)?.get("pushTokens") as List<Map<String, Any?>>?
            tokens.orEmpty().any { it["token"] == token }
        }
    }
}
