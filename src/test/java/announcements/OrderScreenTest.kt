/*
 * Robolectric UI tests that start the app through AppTest and drive the order screen by its
 * visible text, then check the screen, the local backend's records or the activity the app
 * started. Every action first waits for its text. A node inside a scrolling list is scrolled into
 * view before the click, and a quantity stepper is reached as the first clickable node after its
 * count.
 */
package announcements

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.delivery.DeliveryRepository
import app.mapping.CartItem
import app.model.FulfillmentMode
import app.model.ProductType
import app.store.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The order screen's sheets, from MainActivity against the local backend. */
@RunWith(RobolectricTestRunner::class)
class OrderScreenTest : AppTest() {

    @Test
    fun aGuestAddsProductsWithTheirChoicesToTheCart() {
        launch()
        click("Sandwiches")
        // Three BLTs, then the Veggie, whose maximum of 2 the quantity keeps to.
        clickPlusAfter("1")
        // The first click raises the count from 1 to 2, so this one looks for 2; since each call
        // waits for its own count to exist, the clicks run in order.
        clickPlusAfter("2")
        click("Veggie")
        click("Dietary Restrictions")
        click("Onion")
        click("Add to order")
        waitForText("View Cart (2)")

        // Fries at quantity 2 with two aioli add-ons, then once more: the same item adds up.
        click("Sides")
        clickPlusAfter("1")
        click("Choose add-ons")
        // The add-on count starts at 0: this click makes it 1, and the next, looking for 1, makes
        // it 2, which is the "2x Aioli" waited for below.
        clickPlusAfter("0")
        clickPlusAfter("1")
        click("Done")
        waitForText("2x Aioli")
        click("Add to order")
        waitForText("View Cart (6)")
        click("Sides")
        click("Add to order")
        click("View Cart (7)")

        // 2 x 995 + 3 x 450 + 2 x 75
        waitForText("Subtotal")
        compose.onNodeWithText("Onion").assertExists()
        // The fries line: 3 at 450 cents is 1350 cents, shown as $13.50.
        compose.onNodeWithText("$13.50").assertExists()
        // Both matchers must hold on one node, and substring lets the amount match inside that
        // node's longer merged text.
        compose.onNode(hasText("Subtotal") and hasText("$34.90", substring = true)).assertExists()
    }

    @Test
    fun aSoldOutProductCannotBeAdded() {
        launch()
        click("Soup")
        // Waiting for a clickable Sold Out node targets the button rather than any plain label
        // with the same text.
        waitFor { compose.onAllNodes(hasText("Sold Out") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Sold Out") and hasClickAction()).assertIsNotEnabled()
        compose.onNodeWithText("Add to order").assertDoesNotExist()
    }

    @Test
    fun choosingAnotherStoreShowsItsMenu() {
        launch()
        // The non-null assertion requires launch() to have signed a user in.
        val user = AuthManager.userState.value!!
        waitForText("Sandwiches")
        compose.onNodeWithText("Capitol Hill - Pine").performClick()
        click("South Lake Union")
        // Polling the backend record shows the store change was saved before the menu is checked.
        waitFor { backend.customer(user.id)?.get("currentStore") == "UNION_SEATTLE" }
        waitFor { compose.onAllNodesWithText("Sandwiches").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("South Lake Union")[0].assertExists()
        // That store's own price for its fries; the store is closed, so nothing can be added.
        click("Sides")
        waitForText("$4.75")
        compose.onNodeWithText("Add to order").assertDoesNotExist()
    }

    @Test
    fun theOrderStatusSheetShowsTheOrdersStatus() {
        val user = signInAgain()
        val fries = CartItem("FRIES", 2, 3, "", 450, null, null, "Fries", null, emptyList(), ProductType.SIDE, true)
        val order = runBlocking {
            // The order is created directly through the repository, and its status is set on the
            // backend before the app starts, so the status sheet has an order to show.
            DeliveryRepository.createPaymentSheet(listOf(fries), null, "PINE_SEATTLE", user.id, FulfillmentMode.PICKUP,
                null, null, null, null, null, null, null, null, null)
        }
        backend.setOrderStatus(order!!.data!!.orderId, "TICKET_PRINTED")
        launch(signedIn = false)
        click("2 items")
        waitForText("Preparing your order")
        compose.onNodeWithText("We are preparing your order").assertExists()
    }

    @Test
    fun theAnnouncementAboutAndNowServingSheetsOpenAndClose() {
        val scenario = launch()
        click("Now open late")
        assertEquals("https://brand.example/late", loadedUrl(scenario))
        compose.onNodeWithContentDescription("Close").performClick()
        // Waiting until no Close control remains confirms the web sheet has closed before the next
        // click.
        waitFor { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isEmpty() }
        // The announcement's own dismiss control takes it off the screen.
        compose.onNode(hasClickAction() and hasParent(hasText("Now open late"))).performClick()
        waitFor { compose.onAllNodesWithText("Now open late").fetchSemanticsNodes().isEmpty() }

        // The brand logo, first in the header, opens the about sheet.
        compose.onAllNodes(hasClickAction())[0].performClick()
        click("Contact Us")
        scenario.onActivity {
            // Under Robolectric the started activity is recorded rather than shown, so the data of
            // its intent can be read back.
            assertEquals("https://brand.example/support.html", shadowOf(it).nextStartedActivity.dataString)
        }
        closeSheet("Privacy Policy")

        click("Green Acres")
        waitForText("Family farm in the valley")
        closeSheet("Family farm in the valley")
    }

    private fun click(text: String) {
        waitForText(text)
        clickOn(hasText(text))
    }

    /** Scrolls the node into view first where it sits in a scrolling list (the screen is small). */
    private fun clickOn(matcher: SemanticsMatcher) {
        val scrolls = compose.onAllNodes(matcher and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()
        compose.onNode(matcher).apply { if (scrolls) performScrollTo() }.performClick()
    }

    private fun closeSheet(shownText: String) {
        compose.onNodeWithContentDescription("Close").performClick()
        waitFor { compose.onAllNodesWithText(shownText).fetchSemanticsNodes().isEmpty() }
    }

    /** Clicks the first clickable node after the one showing exactly [text] (a "+" after a count). */
    private fun clickPlusAfter(text: String) {
        waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        // fetchSemanticsNode fails when the text matches more than one node, so the count must be
        // unique on screen.
        val node = compose.onNode(hasText(text)).fetchSemanticsNode()
        val siblings = node.parent!!.children
        // Siblings after the count are searched in order. With siblings [minus, "1", plus],
        // indexOfFirst gives 1 and dropping 2 leaves [plus]; first throws when no clickable
        // sibling follows.
        val plus = siblings.drop(siblings.indexOfFirst { it.id == node.id } + 1)
            .first { SemanticsActions.OnClick in it.config }
        // Matching by semantics id pins the click to that exact node, since a plus control has no
        // unique text to match.
        clickOn(SemanticsMatcher("node ${plus.id}") { it.id == plus.id })
    }
}
