/*
 * Renders the notification preferences page alone in a Compose rule, with the user SignedInTest
 * signed in, and checks what the backend stores when Continue is pressed. onComplete only sets a
 * flag, which the test polls to know the async save finished before it reads the customer record.
 */
package checkoutflow

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInTest

/**
 * The notification preferences step of checkout, on its own: in the order flow it follows a paid
 * order only once push notifications are allowed.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesPageTest : SignedInTest() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun continueRegistersThePhoneAndTheChosenMethods() {
        val user = signInAgain()
        var done = false
        compose.setContent { NotificationPreferencesPage(user.id, onComplete = { done = true }, onBack = {}) }
        // Continue starts disabled, before any box is ticked or number typed.
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        // The second box is SMS; it needs a ten-digit number.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNode(hasSetTextAction()).performTextInput("5551234567")
        compose.onNodeWithText("Continue").performClick()
        // The save runs outside the UI thread, so the test polls the flag for up to 15 seconds.
        compose.waitUntil(15_000) { done }
        val customer = backend.customer(user.id)!!
        // The ten typed digits are stored with a leading 1.
        assertEquals("15551234567", customer["phone"])
        // EMAIL is expected as well, even though only the second box was clicked.
        assertEquals(listOf("EMAIL", "SMS"), customer["notificationMethods"])
    }
}
