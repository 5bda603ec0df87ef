/*
 * Hosts a checkout sheet whose navigation graph starts at the cart and can push sign-in,
 * notification preference and survey steps before returning to the cart. CheckoutFlowSheet owns
 * five remembered flags and a nav controller, and hands them to navigateToNextStep, which reads
 * and writes the flags to choose the next route. The cart's onNextStep and each step's onComplete
 * call navigateToNextStep again, so the chain moves one step forward per completion. When sign-in
 * is needed, a pending flag and a LaunchedEffect keyed on user resume the chain once a user
 * arrives. canBeDismissed is false while a step is on screen and true again on return to the cart
 * or when auth ends.
 */
package checkoutflow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.operations.DiscountResult
import app.api.operations.GetCustomerViewModelQuery.Survey1
import app.mapping.CartItem
import app.model.CustomerAddressInput
import app.model.FulfillmentMode
import app.store.User
import authflow.AuthFlow

/**
 * Totals, items and callbacks pass straight through to CartPage; the sheet itself only adds the
 * step routing around it.
 */
@Composable
fun CheckoutFlowSheet(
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
    user: User?,
    notificationsEnabled: Boolean,
    isGuest: Boolean,
    survey: Survey1?,
    address: CustomerAddressInput?,
    deliveryMessage: String,
    orderNote: String,
    promotionCode: String,
) {
    // These flags survive recomposition and are shared by reference with navigateToNextStep.
    // Nothing shown here resets the two done flags, so preferences and the survey are each
    // completed at most once while the sheet stays composed.
    val isPreferencesDone = remember { mutableStateOf(false) }
    val isSurveyDone = remember { mutableStateOf(false) }
    val isStepShown = remember { mutableStateOf(false) }
    val isThanksShown = remember { mutableStateOf(false) }
    val isSignInPending = remember { mutableStateOf(false) }
    val navController = rememberNavController()

    // Restarts whenever user changes, and also runs on first composition. The flow only resumes
    // when the sign-in flag is set, and the flag is cleared on every run, even when user is
    // null.
    LaunchedEffect(user) {
        // Example: a guest taps next, so AUTH opens and the pending flag is set; sign-in then
        // changes user to non-null, this effect restarts and the chain continues without another
        // tap.
        if (user != null) {
            if (isSignInPending.value) {
                // The pending flag is still true during this call, so shouldShowPreferences is
                // true and preferences open even when notificationsEnabled is false.
                navigateToNextStep(
                    user = user,
                    navController = navController,
                    canBeDismissed = canBeDismissed,
                    survey = survey,
                    isStepShown = isStepShown,
                    notificationsEnabled = notificationsEnabled,
                    isSignInPending = isSignInPending,
                    isPreferencesDone = isPreferencesDone,
                    isSurveyDone = isSurveyDone,
                    isThanksShown = isThanksShown,
                )
            }
        }
        // Cleared only after the call above, because clearing it first would let a just-signed-in
        // user skip preferences when notificationsEnabled is false.
        isSignInPending.value = false
    }

    // The sheet takes the full width and 90% of the available height.
    Box(Modifier.fillMaxWidth().fillMaxHeight(0.9f)) {
        NavHost(navController, startDestination = "CART") {
            composable("CART") {
                // CartPage reads isThanksShown.value, so it recomposes when navigateToNextStep
                // flips that flag on the way back to the cart.
                CartPage(
                    items = items,
                    currencyCode = currencyCode,
                    taxRate = taxRate,
                    subtotalCents = subtotalCents,
                    deliveryFeeCents = deliveryFeeCents,
                    discountCents = discountCents,
                    serviceFeeCents = serviceFeeCents,
                    storeId = storeId,
                    fulfillmentModes = fulfillmentModes,
                    tipEnabled = tipEnabled,
                    onSubmitCode = onSubmitCode,
                    onChangeStore = onChangeStore,
                    onAdjustQuantity = onAdjustQuantity,
                    onOrderCompleted = onOrderCompleted,
                    canBeDismissed = canBeDismissed,
                    onClickClose = onClickClose,
                    isFull = false,
                    isThanksShown = isThanksShown.value,
                    onNextStep = {
                        navigateToNextStep(
                            user = user,
                            navController = navController,
                            canBeDismissed = canBeDismissed,
                            survey = survey,
                            isStepShown = isStepShown,
                            notificationsEnabled = notificationsEnabled,
                            isSignInPending = isSignInPending,
                            isPreferencesDone = isPreferencesDone,
                            isSurveyDone = isSurveyDone,
                            isThanksShown = isThanksShown,
                        )
                    },
                    isLoggedIn = !isGuest,
                    shouldLoadAddress = true,
                    customerId = user?.id,
                    address = address,
                    deliveryMessage = deliveryMessage,
                    orderNote = orderNote,
                    promotionCode = promotionCode,
                )
            }
            // Showing this page sets isPreferencesDone first, so the next navigateToNextStep call
            // skips preferences and goes to the survey or the cart.
            composable("NOTIFICATION_PREFERENCES") {
                // onBack always clears isStepShown, while the survey's onBack clears it only when
                // the page below is the cart.
                NotificationPreferencesPage(user?.id ?: "", onComplete = {
                    isPreferencesDone.value = true
                    navigateToNextStep(
                        user = user,
                        navController = navController,
                        canBeDismissed = canBeDismissed,
                        survey = survey,
                        isStepShown = isStepShown,
                        notificationsEnabled = notificationsEnabled,
                        isSignInPending = isSignInPending,
                        isPreferencesDone = isPreferencesDone,
                        isSurveyDone = isSurveyDone,
                        isThanksShown = isThanksShown,
                    )
                }, onBack = {
                    isStepShown.value = false
                    navController.popBackStack()
                })
            }
            composable("SURVEY") {
                if (survey == null) {
                    Text("")
                } else {
                    SurveyPage(survey, user?.id ?: "", onComplete = {
                        isSurveyDone.value = true
                        navigateToNextStep(
                            user = user,
                            navController = navController,
                            canBeDismissed = canBeDismissed,
                            survey = survey,
                            isStepShown = isStepShown,
                            notificationsEnabled = notificationsEnabled,
                            isSignInPending = isSignInPending,
                            isPreferencesDone = isPreferencesDone,
                            isSurveyDone = isSurveyDone,
                            isThanksShown = isThanksShown,
                        )
                    }, onBack = {
                        val previousPage = navController.previousBackStackEntry?.destination?.route
                        if (previousPage == "CART") {
                            isStepShown.value = false
                        }
                        navController.popBackStack()
                    })
                }
            }
            // Both callbacks pop back and allow dismissal again; the flow continues only through
            // the LaunchedEffect when user changes, so cancelling leaves the chain stopped.
            composable("AUTH") {
                AuthFlow(onCancel = {
                    navController.popBackStack()
                    canBeDismissed.value = true
                }, onComplete = {
                    navController.popBackStack()
                    canBeDismissed.value = true
                })
            }
        }
    }
}

// Picks the next checkout step (auth, notification preferences, survey) or returns to the cart when none is left.
private fun navigateToNextStep(
    user: User?,
    navController: NavHostController,
    canBeDismissed: MutableState<Boolean>,
    survey: Survey1?,
    isStepShown: MutableState<Boolean>,
    notificationsEnabled: Boolean,
    isSignInPending: MutableState<Boolean>,
    isPreferencesDone: MutableState<Boolean>,
    isSurveyDone: MutableState<Boolean>,
    isThanksShown: MutableState<Boolean>,
) {
    // Every branch that reaches navigate assigns route, and the cart branch returns early, so this
    // initial value is never navigated to.
    var route: String = ""
    // Set before the branches, so the cart branch below always copies true into isThanksShown.
    isStepShown.value = true
    // A missing user always goes to AUTH before any other step; the flag lets the flow resume
    // once sign-in gives a user.
    if (user == null) {
        route = "AUTH"
        isSignInPending.value = true
    } else {
        // For a signed-in user, preferences come first when notificationsEnabled or the
        // sign-in flag is set, unless isPreferencesDone shows the page was already seen.
        val shouldShowPreferences = (
            isSignInPending.value || notificationsEnabled
        ) && !isPreferencesDone.value
        // Example: user signed in, pending false, notificationsEnabled false, survey present and
        // not done gives SURVEY; with notificationsEnabled true and preferences not done it gives
        // NOTIFICATION_PREFERENCES.
        if (shouldShowPreferences) {
            route = "NOTIFICATION_PREFERENCES"
        } else if (survey == null || isSurveyDone.value) {
            canBeDismissed.value = true
            isThanksShown.value = isStepShown.value
            // Passing false pops every step above CART but keeps CART itself, so the cart page is
            // shown again without a new entry.
            navController.popBackStack("CART", false)
            // The early return skips the navigate and the canBeDismissed reset below, leaving the
            // sheet dismissible on the cart.
            return
        } else {
            route = "SURVEY"
        }
    }
    // Each step is pushed on top of the current entry, so back from a step returns to whatever
    // page opened it.
    navController.navigate(route)
    // Every pushed step blocks dismissal; it is allowed again by the cart branch above or by the
    // AUTH callbacks.
    canBeDismissed.value = false
}
