package checkoutflow

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.valretra.guest.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInTest

/**
 * The cart sheet as a guest reaches it: MainActivity against the local backend, products added
 * from the menu, then the cart button. Seed prices: BLT 10.95, Fries 4.50, tax 10.25 %. One test
 * per class: each class gets its own JVM, so each MainActivity starts alone.
 */
abstract class CartSheetTest : SignedInTest() {
    @get:Rule val compose = createEmptyComposeRule()

    protected fun node(text: String) = compose.onNodeWithText(text)

    protected fun await(text: String, substring: Boolean = false) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun total(amount: String): SemanticsNodeInteraction {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Total") and hasText(amount)).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(hasText("Total") and hasText(amount))
    }

    /** Starts the app, adds each menu tile's first product once and opens the cart. */
    protected fun openCart(vararg tiles: String) {
        ActivityScenario.launch(MainActivity::class.java)
        for (tile in tiles) {
            await(tile)
            node(tile).performClick()
            await("Add to order")
            node("Add to order").performClick()
        }
        await("View Cart (${tiles.size})")
        node("View Cart (${tiles.size})").performClick()
        await("Continue")
    }
}

@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest : CartSheetTest() {

    @Test
    fun linesPromotionAndDelivery() {
        signInAgain()
        openCart("Sandwiches", "Sides")
        // BLT 2 x 10.95, the fries removed: 21.90 + 2.24 tax.
        compose.onAllNodesWithText("+")[0].performClick()
        compose.onAllNodesWithText("Remove")[1].performClick()
        total("$24.14")
        assertTrue(compose.onAllNodesWithText("Fries").fetchSemanticsNodes().isEmpty())

        // An unknown code takes nothing off and says why.
        compose.onNode(hasSetTextAction()).performTextInput("NOPE")
        node("Add").performClick()
        await("No promotion applies")
        node("Ok").performClick()
        total("$24.14")
        // WELCOME10 takes 10 % (2.19) off before tax: 19.71 + 2.02.
        compose.onNode(hasSetTextAction()).performTextReplacement("WELCOME10")
        node("Add").performClick()
        total("$21.73")

        // Delivery: the address, then name and phone, then the replacement's quote of 5.99.
        node("Change").performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        node("Done").performClick()
        node("Address").performTextInput("1 Main St")
        node("City").performTextInput("Springfield")
        node("State").performTextInput("WA")
        node("Zip code").performTextInput("98122")
        node("Submit").performClick()
        node("First name").performTextInput("Ann")
        node("Last name").performTextInput("Guest")
        node("Phone number").performTextInput("2065550123")
        node("Done").performClick()
        total("$27.72")
        compose.onNode(hasText("Delivery fee") and hasText("$5.99")).assertExists()

        // An address outside the zone gets the quote's error as its message.
        node("Edit").performClick()
        node("98122").performTextReplacement("90210")
        node("Submit").performClick()
        await("out of our delivery range", substring = true)
    }
}

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest : CartSheetTest() {
    @After
    fun unpaid() {
        PaymentSheet.result = PaymentSheetResult.Canceled
    }

    @Test
    fun unpaidKeepsTheCartAndPaidPlacesTheOrder() {
        val user = signInAgain()
        openCart("Sandwiches")
        // Pickup for a guest with a name on file: Continue goes straight to the payment sheet,
        // which answers unpaid.
        println("SUBS " + payment.PaymentSheetLauncher.requests.subscriptionCount.value)
        Thread.sleep(6000); compose.waitForIdle()
        println("SUBS " + payment.PaymentSheetLauncher.requests.subscriptionCount.value)
        node("Continue").performScrollTo().performClick()
        await("Payment cancelled", substring = true)
        total("$12.07")
        node("BLT").assertExists()

        PaymentSheet.result = PaymentSheetResult.Completed
        node("Continue").performScrollTo().performClick()
        // The paid order leaves the cart for the survey, whose answer is sent.
        await("How did you hear about us?")
        val order = backend.orders(user.id).last()
        assertEquals(1207L, order["totalCents"])
        assertTrue(PaymentSheet.presentedClientSecret!!.startsWith("pi_${order["orderId"]}_"))
        compose.onNode(hasSetTextAction()).performTextInput("A friend")
        node("Send").performClick()
        await("Thank you", substring = true)
        assertEquals(1, backend.requests("postSurveyResponse").size)
        node("Ok").performClick()
        await("Recent orders")
        assertTrue(compose.onAllNodesWithText("View Cart", substring = true).fetchSemanticsNodes().isEmpty())
    }
}
