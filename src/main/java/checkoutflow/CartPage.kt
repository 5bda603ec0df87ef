/*
 * Builds the checkout sheet's cart page and the checkout logic it drives. The composable keeps the
 * checkout's state in remembered MutableState holders and hands those same holders to every
 * checkout run, so a run launched from Continue or from an alert reads and writes what the page
 * shows. CartPage.runCheckout is entered again after each missing piece is supplied. It opens an
 * alert and returns, and the alert's submit stores the value and launches another run. This
 * repeats until a quote exists and the payment sheet opens. Amounts stay in whole cents and are
 * formatted only for display.
 */
package checkoutflow

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import announcements.RemovableChip
import app.api.operations.DeliveryQuoteMutation
import app.api.operations.DiscountResult
import app.api.operations.PaymentResult
import app.api.operations.PaymentViewModel
import app.delivery.DeliveryRepository
import app.mapping.CartItem
import app.model.ClientType
import app.model.CustomerAddressInput
import app.model.FulfillmentMode
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import ui.controls.LoadingOverlay

/**
 * The first page of the checkout sheet: the cart's lines, the fulfillment mode, the delivery
 * address and its quote, the promotion code, the amounts and the Continue button that pays.
 * Continue and the alerts it opens all run CartPage.runCheckout, which asks for what is still
 * missing and pays once nothing is.
 */
@Composable
fun CartPage(
    items: List<CartItem>,
    currencyCode: String,
    taxRate: Double,
    subtotalCents: Int,
    deliveryFeeCents: Int,
    discountCents: Int,
    serviceFeeCents: Int,
    storeId: String,
    fulfillmentModes: List<FulfillmentMode>,
    tipEnabled: Boolean,
    onSubmitCode: (DiscountResult.Applied?) -> Unit,
    onChangeStore: (String) -> Unit,
    onAdjustQuantity: (CartItem, Int) -> Unit,
    onOrderCompleted: (String) -> Unit,
    canBeDismissed: MutableState<Boolean>,
    onClickClose: () -> Unit,
    isFull: Boolean,
    isThanksShown: Boolean,
    onNextStep: () -> Unit,
    isLoggedIn: Boolean,
    shouldLoadAddress: Boolean,
    customerId: String?,
    address: CustomerAddressInput?,
    deliveryMessage: String,
    orderNote: String,
    promotionCode: String,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so it survives
    // recomposition and is shared with other callers under that owner.
    val paymentViewModel: PaymentViewModel = viewModel()
    // Pickup is chosen when it is offered; otherwise the first offered mode is used, and pickup
    // again when the list is empty. remember has no keys, so a later change to fulfillmentModes
    // does not reset the choice.
    val fulfillmentMode = remember { mutableStateOf(FulfillmentMode.PICKUP.takeIf { it in fulfillmentModes } ?: fulfillmentModes.firstOrNull() ?: FulfillmentMode.PICKUP) }
    // This starts from the passed address only when shouldLoadAddress is true. Later changes to
    // address are ignored because remember has no keys.
    val selectedAddress = remember { mutableStateOf(if (shouldLoadAddress) address else null) }
    // An empty message becomes null, so the red message line under the address is hidden.
    val deliveryMessageState = remember { mutableStateOf(deliveryMessage.ifEmpty { null }) }
    val errorSheetVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val fulfillmentAlertOpen = remember { mutableStateOf(false) }
    val addressAlertOpen = remember { mutableStateOf(false) }
    val namePhoneAlertOpen = remember { mutableStateOf(false) }
    val firstName = remember { mutableStateOf<String?>(null) }
    val lastName = remember { mutableStateOf<String?>(null) }
    val phone = remember { mutableStateOf<String?>(null) }
    // Null means there is no quote yet. runCheckout fetches one for a delivery, and a change of
    // mode or address sets this back to null, so the next run fetches again.
    val deliveryQuote = remember { mutableStateOf<DeliveryQuoteMutation.Delivery?>(null) }
    // Holds the last payment outcome; a Cancelled value shows the note above Continue.
    val checkoutState = remember { mutableStateOf<PaymentResult?>(null) }
    // Holds the text typed into the promo field, trimmed on every change.
    var promoInput by remember { mutableStateOf("") }

    // Once the steps after a paid order are done the sheet comes back here: only the thanks remain.
    if (isThanksShown) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("Thank you! Your order has been placed.", fontSize = 20.sp)
            Button(onClick = onClickClose, modifier = Modifier.fillMaxWidth(), content = CartPageComposables.okButton)
        }
        // The early return skips the cart, the alerts and the error dialog entirely.
        return
    }

    val isDelivery = fulfillmentMode.value == FulfillmentMode.DELIVERY
    val quote = deliveryQuote.value
    // A delivery uses the quote's fee once a quote exists and deliveryFeeCents until then; other
    // modes pay no fee.
    val feeCents = if (isDelivery) quote?.feeCents ?: deliveryFeeCents else 0
    // A tip exists only for a delivery with tipping enabled. It comes from the quote, so it stays
    // zero until a quote arrives.
    val tipCents = if (isDelivery && tipEnabled) quote?.tipCents ?: 0 else 0
    // Tax applies to the discounted subtotal and is rounded to whole cents. For example, subtotal
    // 2000, discount 750 and rate 0.0825 give 1250 × 0.0825 = 103.125, which becomes 103.
    val taxCents = ((subtotalCents - discountCents) * taxRate).roundToInt()
    // Continuing that example with a delivery fee of 399, no tip and a service fee of 50: 1250 +
    // 103 + 399 + 0 + 50 = 1802.
    val totalCents = subtotalCents - discountCents + taxCents + feeCents + tipCents + serviceFeeCents
    // Formats a cent count in the cart's currency, so 1802 shows as 18.02 in that currency.
    val money = { cents: Int -> formatCents(cents, currencyCode) }
    // A paid order empties the cart through onOrderCompleted, then the sheet's own steps follow.
    val onDone = { orderId: String ->
        onOrderCompleted(orderId)
        onNextStep()
    }
    // Every run of the checkout captures the current values; the states are shared.
    fun checkout(mode: FulfillmentMode, lines: List<CartItem>) = CheckoutCoroutine(
        promotionCode, mode, isLoggedIn, tipEnabled, lines, subtotalCents, storeId,
        paymentViewModel, customerId ?: "", context, onDone,
        selectedAddress, deliveryMessageState, errorSheetVisible, addressAlertOpen,
        namePhoneAlertOpen, canBeDismissed, errorMessage, firstName, lastName, phone,
        deliveryQuote, checkoutState,
    )
    // This is rebuilt on each recomposition, so it captures the promoInput of the latest
    // composition.
    val checkPromotion = LaunchPromotionCheckAction(scope, storeId, paymentViewModel, items, promoInput, onSubmitCode, errorMessage, errorSheetVisible)

    // The Box lets the loading overlay at its end cover the scrolling column.
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Your order", fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                TextButton(onClick = onClickClose) { Text("Close") }
            }
            if (orderNote.isNotBlank()) Text(orderNote)
            // Each line gets its own row. Quantity changes go straight to onAdjustQuantity, and
            // the updated items come back in as a parameter.
            items.forEach { item -> CartLine(item, money, onAdjustQuantity) }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(fulfillmentModeLabel(fulfillmentMode.value), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // Change appears only when more than one mode is offered.
                if (fulfillmentModes.size > 1) {
                    TextButton(onClick = { fulfillmentAlertOpen.value = true }) { Text("Change") }
                }
            }
            if (isDelivery) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(addressLabel(selectedAddress.value) ?: "No delivery address", modifier = Modifier.weight(1f))
                    TextButton(onClick = { addressAlertOpen.value = true }) { Text("Edit") }
                }
                deliveryMessageState.value?.let { Text(it, color = Color.Red) }
            }
            // The contact line appears once a phone number has been stored, which the
            // name-and-phone alert does.
            if (!phone.value.isNullOrBlank()) {
                Text("${firstName.value} ${lastName.value}, ${phone.value}")
            }

            CartPageComposables.promoCodeLabel()
            // A non-empty promotionCode means a code is applied. It shows as a chip, and removing
            // it sends null to onSubmitCode. Otherwise the entry field and the Add button show.
            if (promotionCode.isNotEmpty()) {
                RemovableChip(
                    label = "$promotionCode (-${money(discountCents)})",
                    contentDescription = "Remove promo code",
                    onRemove = { onSubmitCode(null) },
                )
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextField(
                        value = promoInput,
                        onValueChange = { promoInput = it.trim() },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            scope.launch(block = PromotionCheckCoroutine(storeId, paymentViewModel, items, promoInput, onSubmitCode, errorMessage, errorSheetVisible))
                        }),
                        modifier = Modifier.weight(1f),
                    )
                    // Add stays disabled for blank input, and checkPromotionCode also returns
                    // early on a blank code.
                    Button(onClick = checkPromotion, enabled = promoInput.isNotBlank(), content = CartPageComposables.addButton)
                }
            }

            AmountRow("Subtotal", money(subtotalCents))
            if (discountCents > 0) AmountRow("Discount", "-" + money(discountCents))
            AmountRow("Tax", money(taxCents))
            if (isDelivery) AmountRow("Delivery fee", money(feeCents))
            if (tipCents > 0) AmountRow("Tip", money(tipCents))
            if (serviceFeeCents > 0) AmountRow("Fees", money(serviceFeeCents))
            AmountRow("Total", money(totalCents))
            // Only a cancelled payment shows this note; a failed payment uses the error dialog
            // instead.
            if (checkoutState.value == PaymentResult.Cancelled) Text("Payment cancelled: nothing was charged.")
            // Continue needs a non-empty cart, a customer id and no payment in progress. Each tap
            // launches a fresh run with the current mode and items.
            Button(
                onClick = { scope.launch(block = checkout(fulfillmentMode.value, items)) },
                enabled = items.isNotEmpty() && customerId != null && !paymentViewModel.isProcessing,
                modifier = Modifier.fillMaxWidth(),
                content = CartPageComposables.continueButton,
            )
        }
        // Covers the page while the view model reports a payment or a promotion check in progress.
        LoadingOverlay(visible = paymentViewModel.isProcessing || paymentViewModel.isEvaluatingPromotion)
    }

    if (fulfillmentAlertOpen.value) {
        // The same list is shown in the alert and removed from the cart if delivery is chosen.
        val notDeliverable = items.filter { !it.deliverable }
        FulfillmentModeAlert(
            fulfillmentModes = fulfillmentModes,
            itemsNotEligibleForDelivery = notDeliverable,
            onSubmit = { mode ->
                fulfillmentAlertOpen.value = false
                fulfillmentMode.value = mode
                deliveryQuote.value = null
                if (mode == FulfillmentMode.DELIVERY) {
                    // As the alert says, items that can't be delivered leave the cart.
                    notDeliverable.forEach { onAdjustQuantity(it, 0) }
                    // The removals above go out through onAdjustQuantity, and items has not been
                    // updated yet. So the run gets items minus the undeliverable lines, with the
                    // subtotal summed from what is left. For example, lines of 2 × 450 and 1 ×
                    // 1200 give 2100.
                    val lines = items - notDeliverable.toSet()
                    // Unlike the other paths, this run is given the trimmed lines and the
                    // recomputed subtotal instead of the page's items and subtotalCents.
                    scope.launch(block = FulfillmentModeCheckoutCoroutine(
                        promotionCode, mode, isLoggedIn, tipEnabled, lines,
                        lines.sumOf { it.quantity * it.costCents }, storeId,
                        paymentViewModel, customerId ?: "", context, onDone,
                        selectedAddress, deliveryMessageState, errorSheetVisible, addressAlertOpen,
                        namePhoneAlertOpen, canBeDismissed, errorMessage, firstName, lastName, phone,
                        deliveryQuote, checkoutState,
                    ))
                }
            },
            onCancel = { fulfillmentAlertOpen.value = false },
        )
    }
    // Saving an address clears the quote and starts a run. If a phone is already stored, that run
    // fetches a quote for the new address; otherwise it first asks for name and phone.
    if (addressAlertOpen.value) {
        CartAddressAlert(
            address = selectedAddress.value,
            onSubmit = { newAddress ->
                addressAlertOpen.value = false
                selectedAddress.value = newAddress
                deliveryQuote.value = null
                val job = AddressCheckoutJob(
                    promotionCode, fulfillmentMode.value, isLoggedIn, tipEnabled, items, subtotalCents, storeId,
                    paymentViewModel, customerId ?: "", context, onDone,
                    selectedAddress, deliveryMessageState, errorSheetVisible, addressAlertOpen,
                    namePhoneAlertOpen, canBeDismissed, errorMessage, firstName, lastName, phone,
                    deliveryQuote, checkoutState,
                )
                scope.launch { job.run() }
            },
            onCancel = { addressAlertOpen.value = false },
        )
    }
    // The alert's values go into the shared states before the run starts, so the run sees the
    // phone and moves past the contact check.
    if (namePhoneAlertOpen.value) {
        CartNamePhoneAlert(
            firstName = firstName.value,
            lastName = lastName.value,
            phone = phone.value,
            onSubmit = { first, last, number ->
                namePhoneAlertOpen.value = false
                firstName.value = first
                lastName.value = last
                phone.value = number
                scope.launch(block = NamePhoneCheckoutCoroutine(
                    promotionCode, fulfillmentMode.value, isLoggedIn, tipEnabled, items, subtotalCents, storeId,
                    paymentViewModel, customerId ?: "", context, onDone,
                    selectedAddress, deliveryMessageState, errorSheetVisible, addressAlertOpen,
                    namePhoneAlertOpen, canBeDismissed, errorMessage, firstName, lastName, phone,
                    deliveryQuote, checkoutState,
                ))
            },
            onCancel = { namePhoneAlertOpen.value = false },
        )
    }
    // The dialog shows errorMessage, or blank text when it is null. The dismiss request and the OK
    // button use the same action built from the two states.
    if (errorSheetVisible.value) {
        val dismiss = ClearErrorAction(errorMessage, errorSheetVisible)
        AlertDialog(
            onDismissRequest = dismiss,
            text = { Text(errorMessage.value ?: "") },
            confirmButton = { Button(onClick = dismiss, content = CartPageComposables.okButton) },
        )
    }
}

/** What the cart page's pieces (ClearErrorAction, LaunchPromotionCheckAction, the checkout coroutines, AddressCheckoutJob) run. */
object CartPage {
    /**
     * These are plain writes to the given holders; the page recomposes because the state changed.
     */
    fun setErrorMessageValue(state: MutableState<String?>, value: String?) {
        state.value = value
    }

    fun setErrorSheetVisible(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Checks a promotion code against the cart. An applied code goes to onSubmitCode with its
     * discount; otherwise the message (why not, or the failure) shows in the error dialog.
     */
    suspend fun checkPromotionCode(
        storeId: String,
        paymentViewModel: PaymentViewModel?,
        items: List<CartItem>,
        code: String,
        onSubmitCode: (DiscountResult.Applied?) -> Unit,
        errorMessage: MutableState<String?>,
        errorSheetVisible: MutableState<Boolean>,
    ) {
        // A missing view model or a blank code ends the check without a result: neither
        // onSubmitCode nor the error dialog is touched.
        if (paymentViewModel == null || code.isBlank()) return
        // The request names the Android guest app as its client type. The when handles the two
        // result kinds, Applied and Failed.
        when (val result = paymentViewModel.evaluatePromotion(items, code, storeId, ClientType.ANDROID_GUEST_APP)) {
            is DiscountResult.Applied -> onSubmitCode(result)
            is DiscountResult.Failed -> {
                setErrorMessageValue(errorMessage, result.message)
                setErrorSheetVisible(errorSheetVisible, true)
            }
        }
    }

    /**
     * One step of the checkout: a delivery first needs an address, then the guest's name and
     * phone, then a quote (shown before paying, so that run ends there); a pickup or dine-in order
     * of a signed-in guest needs neither. With everything at hand it presents the payment sheet;
     * a paid order goes to onDone with its id, an unpaid one leaves the cart as it was.
     */
    suspend fun runCheckout(
        promotionCode: String,
        fulfillmentMode: FulfillmentMode,
        isLoggedIn: Boolean,
        tipEnabled: Boolean,
        items: List<CartItem>,
        subtotalCents: Int,
        storeId: String,
        paymentViewModel: PaymentViewModel,
        customerId: String,
        context: Context,
        onDone: (String) -> Unit,
        selectedAddress: MutableState<CustomerAddressInput?>,
        deliveryMessage: MutableState<String?>,
        errorSheetVisible: MutableState<Boolean>,
        addressAlertOpen: MutableState<Boolean>,
        namePhoneAlertOpen: MutableState<Boolean>,
        canBeDismissed: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        firstName: MutableState<String?>,
        lastName: MutableState<String?>,
        phone: MutableState<String?>,
        deliveryQuote: MutableState<DeliveryQuoteMutation.Delivery?>,
        checkoutState: MutableState<PaymentResult?>,
    ) {
        val isDelivery = fulfillmentMode == FulfillmentMode.DELIVERY
        val address = selectedAddress.value
        val addressInput = address?.address?.getOrNull()
        // Address comes before contact because the quote request below needs both the structured
        // address and the phone.
        if (isDelivery && addressInput == null) {
            addressAlertOpen.value = true
            return
        }
        // A delivery always needs a phone. Pickup and dine-in need one only when the guest is not
        // signed in.
        if ((isDelivery || !isLoggedIn) && phone.value.isNullOrBlank()) {
            namePhoneAlertOpen.value = true
            return
        }
        // Fetching a quote, or failing to, ends the run here, so the guest sees the fee and tip,
        // or the message, and taps Continue again to pay. After a failure the quote stays null, so
        // the next run tries again.
        if (isDelivery && addressInput != null && deliveryQuote.value == null) {
            // The stored phone gets the same leading "1" that PhoneNumberPage adds before it
            // submits.
            DeliveryRepository.fetchDeliveryQuote(
                items, subtotalCents, addressInput, "1${phone.value}",
                address?.deliveryInstructions?.getOrNull() ?: "",
            ).onSuccess {
                deliveryQuote.value = it
                deliveryMessage.value = null
            }.onFailure {
                deliveryMessage.value = it.message
            }
            return
        }
        val quote = deliveryQuote.value
        // Dismissal of the sheet is blocked while the payment sheet is up. It is allowed again
        // before the result is handled.
        canBeDismissed.value = false
        // The address is sent only for a delivery, and the tip only when tipping is enabled.
        // Without a quote, the quote id, fee and tip are all sent as null.
        val result = paymentViewModel.presentPaymentSheet(
            items = items, storeId = storeId, customerId = customerId, fulfillmentMode = fulfillmentMode,
            context = context, firstName = firstName.value, lastName = lastName.value,
            phone = phone.value, promotionCode = promotionCode.ifEmpty { null },
            deliveryQuoteId = quote?.id, address = if (isDelivery) address else null,
            tipCents = if (tipEnabled) quote?.tipCents else null, feeCents = quote?.feeCents,
        )
        canBeDismissed.value = true
        // The result is stored before the branch, so a cancel shows the page's cancelled note.
        checkoutState.value = result
        when (result) {
            is PaymentResult.Succeeded -> {
                paymentViewModel.reset()
                onDone(result.orderId)
            }
            PaymentResult.Failed -> {
                setErrorMessageValue(errorMessage, "Your order could not be placed. Please try again.")
                setErrorSheetVisible(errorSheetVisible, true)
            }
            // A cancel changes nothing else: the cart, the quote and the entered details stay for
            // another try.
            PaymentResult.Cancelled -> Unit
        }
    }
}

/**
 * Draws one cart row. The line total is quantity times unit cost, so 3 × 450 shows 13.50 in the
 * cart's currency. The minus button stops at 1 and the plus button at maxQuantity. Remove sets the
 * quantity to 0.
 */
@Composable
private fun CartLine(item: CartItem, money: (Int) -> String, onAdjustQuantity: (CartItem, Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.title, fontWeight = FontWeight.Bold)
            item.subtitle?.let { Text(it) }
            if (item.removals.isNotEmpty()) Text(item.removals.joinToString(", ") { it.title })
            item.note?.let { Text(it) }
            Text(money(item.quantity * item.costCents))
        }
        TextButton(onClick = { onAdjustQuantity(item, item.quantity - 1) }, enabled = item.quantity > 1) { Text("-") }
        Text("${item.quantity}")
        TextButton(onClick = { onAdjustQuantity(item, item.quantity + 1) }, enabled = item.quantity < item.maxQuantity) { Text("+") }
        TextButton(onClick = { onAdjustQuantity(item, 0) }) { Text("Remove") }
    }
}

@Composable
private fun AmountRow(label: String, amount: String) {
    // One node for the label and its amount, read together.
    Row(Modifier.semantics(mergeDescendants = true) {}) {
        // The label takes the remaining width, so every amount lines up at the right edge.
        Text(label, modifier = Modifier.weight(1f))
        Text(amount)
    }
}

/**
 * Any mode other than dine-in and delivery is labelled PICKUP.
 */
private fun fulfillmentModeLabel(mode: FulfillmentMode) = when (mode) {
    FulfillmentMode.DINE_IN -> "DINE-IN"
    FulfillmentMode.DELIVERY -> "DELIVERY"
    else -> "PICKUP"
}

/**
 * Returns null when there is no structured address. A blank second line is dropped, so address1
 * "A", city "C", state "S" and zip "Z" give "A, C S Z". A missing state or zip still leaves its
 * space.
 */
private fun addressLabel(address: CustomerAddressInput?): String? {
    val input = address?.address?.getOrNull() ?: return null
    return listOfNotNull(input.address1.getOrNull(), input.address2.getOrNull()?.ifBlank { null }, input.city.getOrNull())
        .joinToString(", ") + " " + (input.state.getOrNull() ?: "") + " " + (input.zip.getOrNull() ?: "")
}

/**
 * A new formatter is built on every call with the device's default locale. The currency code must
 * be one that Currency.getInstance accepts, or it throws. Cents are divided by 100.0, so 1802
 * formats as 18.02.
 */
private fun formatCents(cents: Int, currencyCode: String): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(cents / 100.0)
