/*
 * Runs the guest ordering app in a single Compose activity. It sets up notification permission
 * handling, payment sheet presentation and repository startup, then picks a screen from status
 * flows. Permission answers and on-resume checks all feed one shared flow, which goes to
 * PushPermissions together with the stored "already requested" flag. Once AppStatus reports items,
 * the activity starts the repositories and push-token registry, forwards the FCM token, and
 * presents each PaymentSheetLauncher request through the sheet built in onCreate. The screen shown
 * is loading, intercept, unavailable or the order screen, depending on those flows.
 */
package com.valretra.guest

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import announcements.InterceptScreen
import announcements.LoadingScreen
import announcements.OrderScreen
import announcements.UnavailableScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.firebase.messaging.FirebaseMessaging
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import payment.PaymentSheetArgs
import payment.PaymentSheetLauncher
import qc.PushTokenRegistry
import app.session.SessionInfo
import app.mapping.findMenuSection
import app.mapping.findNowServingDetail
import app.mapping.findMenuViewModels
import app.store.AuthManager
import app.store.PushPermissions
import app.store.StoreRepository
import app.store.CustomerRepository
import app.store.AppStatus
import app.store.hasRequestedPushPermission
import app.store.hasRequestedPushPermissionKey
import app.store.pushDataStore
import app.theme.BrandTheme
import app.theme.brandColors
import app.model.FulfillmentMode
import app.model.StoreServiceMode
import app.model.StoreStatus

class MainActivity : ComponentActivity() {
    // whether the notification permission has been requested before
    private lateinit var permissionRequested: Flow<Boolean>

    // push notifications
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            CoroutineScope(Dispatchers.IO).launch {
                // Emits the user's answer first, then stores the requested flag, so the flag is
                // set whether the user granted or denied.
                notificationEvents.emit(granted)
                pushDataStore.edit { it[hasRequestedPushPermissionKey] = true }
            }
        }
    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the value,
     * and a value emitted with no collector is dropped. It is declared after permissionLauncher,
     * which works because the launcher callback reads it only when a result arrives.
     */
    private val notificationEvents = MutableSharedFlow<Boolean>()

    private fun ensureNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                Log.i("notifications", "permission accepted")
            } else {
                // Shows the system dialog; the answer arrives in permissionLauncher's callback,
                // not here.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun syncNotificationState() {
        // Below API 33 notifications need no runtime grant, so the state is reported as granted.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        // Emit can suspend while collectors catch up, so it runs in its own coroutine rather than
        // blocking the caller.
        CoroutineScope(Dispatchers.IO).launch {
            notificationEvents.emit(granted)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on every resume lets a grant or revoke made in system settings reach
        // notificationEvents when the user comes back.
        syncNotificationState()
    }

    // stripe
    private lateinit var paymentSheet: PaymentSheet
    /**
     * Only one callback is held at a time. Each presentation replaces it, so a result always goes
     * to the callback of the most recent request.
     */
    private var resultCallback: ((PaymentSheetResult) -> Unit)? = null
    private fun presentPaymentSheet(info: PaymentSheetArgs, onResult: (PaymentSheetResult) -> Unit) {
        resultCallback = onResult
        paymentSheet.presentWithPaymentIntent(info.clientSecret, info.configuration)
    }

    private fun onPaymentSheetResult(result: PaymentSheetResult) {
        // If no sheet has been presented yet, the callback is null and the result is ignored.
        resultCallback?.invoke(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // log session and install IDs
        SessionInfo.init(this)
        Log.i("session", "session ID is " + SessionInfo.sessionId)
        Log.i("session", "install ID is " + SessionInfo.installId)

        // push notifications
        // to control whether we launch the permission dialog
        val requested = pushDataStore.data.map { it.hasRequestedPushPermission }
        permissionRequested = requested
        // The third argument reports whether a rationale should be shown, which is always false
        // below API 33. The fourth argument triggers the permission request itself.
        PushPermissions.launchPermissionCheck(
            requested,
            notificationEvents,
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    false
                }
            },
            { ensureNotificationPermission() }
        )

        // Stripe payment sheet
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

        // The paymentSheet must already exist before the request collector below can call
        // presentPaymentSheet, because reading an unset lateinit property throws.
        AuthManager.initialize(applicationContext)

        // refresh the app status once the first user is available
        CoroutineScope(Dispatchers.IO).launch {
            // filterNotNull().take(1) runs the refresh once, for the first non-null user, and then
            // the collection ends.
            AuthManager.userState.filterNotNull().take(1).collect {
                AppStatus.refresh()
            }
        }

        setContent {
            // These initial values keep the UI on the loading branch until AppStatus emits.
            val isReady by AppStatus.hasItems.collectAsState(initial = false)
            val isIntercepted by AppStatus.interceptFlag.collectAsState(initial = false)
            val interceptMessage by AppStatus.interceptUrl.collectAsState(initial = "")

            // Keyed on Unit, so it runs once when this content enters composition and reports the
            // permission state again after one second.
            LaunchedEffect(Unit) {
                delay(1.seconds)
                syncNotificationState()
            }

            // Restarts whenever isReady changes. Its work runs only when isReady is true, and a
            // restart cancels any coroutines launched inside it.
            LaunchedEffect(isReady) {
                if (isReady) {
                    StoreRepository.start()
                    CustomerRepository.start()
                    PushTokenRegistry.start()

                    // set up FCM push notifications
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            // If fetching the token fails, it is logged and nothing is emitted to
                            // PushTokenRegistry.
                            Log.w("MainActivity", "Fetching FCM registration token failed", task.exception)
                            return@addOnCompleteListener
                        }
                        val token = task.result
                        CoroutineScope(Dispatchers.IO).launch {
                            PushTokenRegistry.tokens.emit(token)
                        }
                    }

                    // present the payment sheet for each incoming request, on the main thread; in
                    // this effect's scope, so a restarted effect leaves a single collector
                    launch {
                        PaymentSheetLauncher.requests.collect { (request, onResult) ->
                            presentPaymentSheet(request, onResult)
                        }
                    }
                }
            }

            BrandTheme(darkTheme = isSystemInDarkTheme()) {
                val backgroundColor = MaterialTheme.brandColors.material.background
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                    color = backgroundColor
                ) {
                    // Shows the loading screen until items exist, then the normal UI unless the
                    // intercept flag is set, otherwise InterceptScreen.
                    if (!isReady) {
                        // The system bars are recolored to the background only while loading.
                        rememberSystemUiController().setSystemBarsColor(backgroundColor)
                        LoadingScreen()
                    } else if (!isIntercepted) {
                        val store by StoreRepository.storeViewModel.collectAsState()
                        val user by AuthManager.userState.collectAsState(initial = null)
                        val cart by CustomerRepository.customerViewModel.collectAsState(initial = null)
                        val isStoreClosed by AppStatus.storeClosed.collectAsState(initial = false)
                        val isUnavailable by AppStatus.isUnavailable.collectAsState(initial = false)
                        // Stays null while the store has not arrived, which keeps the loading
                        // screen up below.
                        val menu = store?.findMenuViewModels()

                        var loaded by remember { mutableStateOf(false) }
                        LaunchedEffect(user) {
                            loaded = true
                        }

                        if (isUnavailable) {
                            UnavailableScreen()
                        } else if (menu != null && CustomerRepository.customerId != null) {
                            // Missing store values fall back to a tax rate of 0.0 and an empty
                            // name.
                            val taxRate = store?.taxRate ?: 0.0
                            val storeName = store?.storeName ?: ""
                            // When services is null, pickup alone is offered. Any value other than
                            // DELIVERY or DINE_IN maps to PICKUP, so for example [DELIVERY,
                            // DINE_IN, other] becomes [DELIVERY, DINE_IN, PICKUP].
                            val fulfillmentModes = (store?.services ?: listOf(StoreServiceMode.PICKUP)).map {
                                when (it) {
                                    StoreServiceMode.DELIVERY -> FulfillmentMode.DELIVERY
                                    StoreServiceMode.DINE_IN -> FulfillmentMode.DINE_IN
                                    else -> FulfillmentMode.PICKUP
                                }
                            }
                            val cartItems = cart?.cart?.items
                            // The store counts as closed if either the AppStatus flag or the
                            // store's own status says so.
                            val isClosed = isStoreClosed || store?.status == StoreStatus.CLOSED
                            val categories = store?.announcements?.filterNotNull()
                            // Only the first order in the list is passed on, or null if there are
                            // none.
                            val currentOrder = cart?.orders?.firstOrNull()
                            // Payment methods are assumed available whenever a Stripe customer id
                            // exists.
                            val hasPaymentMethods = cart?.customer?.stripeCustomerId != null
                            // anonymous customers carry a placeholder first name
                            val hasName = cart?.customer?.firstName != "ANONYMOUS_USER_FIRST_NAME"

                            // When cart or customer is null, firstName is null, which differs from
                            // the placeholder, so hasName is true.
                            OrderScreen(
                                user,
                                hasName,
                                menu,
                                fulfillmentModes,
                                CustomerRepository.getAddress(),
                                CustomerRepository.getFirstName(),
                                CustomerRepository.getLastName(),
                                CustomerRepository.getPhoneNumber(),
                                currentOrder,
                                hasPaymentMethods,
                                taxRate,
                                storeName,
                                cartItems,
                                { id: String -> store?.findMenuSection(id) },
                                { id: String -> store?.findNowServingDetail(id) },
                                isClosed,
                                categories
                            )
                        } else {
                            // Shown when either the menu or the customer id is still missing.
                            LoadingScreen()
                        }
                    } else {
                        // interceptMessage is an empty string until interceptUrl emits.
                        InterceptScreen(interceptMessage)
                    }
                }
            }
        }
    }

    companion object
}
