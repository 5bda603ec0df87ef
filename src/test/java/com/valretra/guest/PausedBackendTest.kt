/*
 * Starts the app signed out while the backend refuses every request, lets seven seconds of real
 * time pass, and then checks that the activity is still resumed and shows no menu. When the
 * backend answers again, the menu must appear within 30 seconds with no restart, so the app has to
 * keep retrying by itself.
 */
package com.valretra.guest

import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** A first start while the backend answers nothing but errors. */
@RunWith(RobolectricTestRunner::class)
class PausedBackendTest : AppTest() {

    @Test
    fun aPausedBackendKeepsTheLoadingScreenUntilItAnswers() {
        backend.refusing = true
        val scenario = launch(signedIn = false)
        val until = System.currentTimeMillis() + 7_000
        // Waits on the clock instead of sleeping, so the app's work keeps running during the
        // pause.
        waitFor { System.currentTimeMillis() > until }
        assertEquals(Lifecycle.State.RESUMED, scenario.state)
        assertTrue(compose.onAllNodesWithText("Sandwiches").fetchSemanticsNodes().isEmpty())

        backend.refusing = false
        // Allows 30 seconds because the app's retry may be between attempts when the backend comes
        // back.
        waitForText("Sandwiches", seconds = 30)
    }
}
