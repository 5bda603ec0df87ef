/*
 * Drives the app's cart sheet through Compose test finders on top of AppTest, which supplies
 * launch, waitFor, waitForText and the backend. CartSheetTest adds menu-to-cart navigation and a
 * total check that waits until one node shows both "Total" and the expected amount, so every step
 * can assert after the async recalculation finishes. CheckoutFlowTest edits lines, applies
 * promotions and switches to delivery. PaymentFlowTest scripts the payment sheet's answer:
 * cancelled first, then completed. Each test depends on the screens appearing in the order it
 * clicks through them.
 */
package checkoutflow

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.store.AuthManager
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/**
 * The cart sheet as a guest reaches it: MainActivity against the local backend, products added
 * from the menu, then the cart button. Seed prices: BLT 10.95, Fries 4.50, tax 10.25 %. One test
 * per class: each class gets its own JVM, so each MainActivity starts alone.
 */
abstract class CartSheetTest : AppTest() {
    protected fun node(text: String) = compose.onNodeWithText(text)

    /**
     * Matches on both texts together, so another row that shows the same amount does not count.
     */
    protected fun total(amount: String) = waitFor {
        compose.onAllNodes(hasText("Total") and hasText(amount)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Starts the app, adds each menu tile's first product once and opens the cart. */
    protected fun openCart(vararg tiles: String) {
        // Every tile is tapped in order. Each time, the product sheet must offer "Add to order"
        // before it is tapped, and after each add the menu must show the next tile again.
        launch()
        for (tile in tiles) {
            waitForText(tile)
            node(tile).performClick()
            waitForText("Add to order")
            node("Add to order").performClick()
        }
        // Each tile adds one item, so the cart button reads the number of tiles.
        showCart(tiles.size)
    }

    /** Opens the cart sheet from the order screen's button for [count] items. */
    protected fun showCart(count: Int) {
        waitForText("View Cart ($count)")
        node("View Cart ($count)").performClick()
        // "Continue" only shows once the sheet has opened, so the caller can act on it straight
        // away.
        waitForText("Continue")
    }
}

@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest : CartSheetTest() {

    @Test
    fun linesPromotionAndDelivery() {
        openCart("Sandwiches", "Sides")
        // BLT 2 x 10.95, the fries removed: 21.90 + 2.24 tax.
        compose.onAllNodesWithText("+")[0].performClick()
        // The second "Remove" belongs to the second line, the fries.
        compose.onAllNodesWithText("Remove")[1].performClick()
        total("$24.14")
        assertTrue(compose.onAllNodesWithText("Fries").fetchSemanticsNodes().isEmpty())

        // An unknown code takes nothing off and says why.
        compose.onNode(hasSetTextAction()).performTextInput("NOPE")
        node("Add").performClick()
        waitForText("No promotion applies")
        node("Ok").performClick()
        total("$24.14")
        // WELCOME10 takes 10 % (2.19) off before tax: 19.71 + 2.02.
        compose.onNode(hasSetTextAction()).performTextReplacement("WELCOME10")
        node("Add").performClick()
        total("$21.73")

        // Delivery: the address, then name and phone, then the replacement's quote of 5.99.
        node("Change").performClick()
        // The second toggle picks delivery; the address form that follows depends on it.
        compose.onAllNodes(isToggleable())[1].performClick()
        node("Done").performClick()
        node("Address").performTextInput("1 Main St")
        node("City").performTextInput("Springfield")
        node("State").performTextInput("WA")
        node("Zip code").performTextInput("98122")
        node("Submit").performClick()
        // A first name of two words, typed one word at a time, keeps its space.
        node("First name").performTextInput("Ann ")
        node("First name").performTextInput("Marie")
        node("Ann Marie").assertExists()
        node("Last name").performTextInput("Guest")
        node("Phone number").performTextInput("2065550123")
        node("Done").performClick()
        // The delivery fee is added after tax: 21.73 + 5.99 = 27.72.
        total("$27.72")
        compose.onNode(hasText("Delivery fee") and hasText("$5.99")).assertExists()

        // An address outside the zone gets the quote's error as its message.
        node("Edit").performClick()
        // Finds the zip field by the value typed earlier.
        node("98122").performTextReplacement("90210")
        node("Submit").performClick()
        // Matches only part of the message, so the rest of the quote's wording can change.
        waitForText("out of our delivery range")
    }
}

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest : CartSheetTest() {
    /**
     * Resets the payment sheet's scripted answer to cancelled, the answer this test expects at
     * first.
     */
    @After
    fun unpaid() {
        PaymentSheet.result = PaymentSheetResult.Canceled
    }

    @Test
    fun unpaidKeepsTheCartAndPaidPlacesTheOrder() {
        openCart("Sandwiches")
        // Read before the rotation so the backend's orders can be fetched for this user later.
        val user = AuthManager.userState.value!!
        // After a rotation only the new activity presents the sheet: the old one's collector
        // ended with it. The cart is kept; the sheet is opened again.
        recreate()
        showCart(1)
        // Pickup for a guest with a name on file: Continue goes straight to the payment sheet,
        // which answers unpaid.
        node("Continue").performScrollTo().performClick()
        waitForText("Payment cancelled")
        // 10.95 plus 10.25 % tax (1.12) gives 12.07, unchanged after the cancel.
        total("$12.07")
        node("BLT").assertExists()

        PaymentSheet.result = PaymentSheetResult.Completed
        node("Continue").performScrollTo().performClick()
        // The paid order leaves the cart for the survey; skipping it still sends the (empty)
        // response. The retry names the unpaid attempt's payment intent, so that order is the one
        // paid.
        waitForText("How did you hear about us?")
        val order = backend.orders(user.id).single()
        // The stored total is in cents: 12.07 becomes 1207.
        assertEquals(1207L, order["totalCents"])
        assertTrue(PaymentSheet.presentedClientSecret!!.startsWith("pi_${order["orderId"]}_"))
        node("Skip").performClick()
        waitForText("Thank you")
        waitFor { backend.requests("postSurveyResponse").size == 1 }
        node("Ok").performClick()
        waitForText("Recent orders")
        waitForText("Order placed at")
        // A substring match finds any "View Cart (n)" button. None should remain once the order is
        // placed.
        assertTrue(compose.onAllNodesWithText("View Cart", substring = true).fetchSemanticsNodes().isEmpty())
    }
}
