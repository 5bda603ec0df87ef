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
import qc.PaymentRequests
import qc.PaymentSheetRequest
import qc.PushTokenRegistry
import qc.SessionInfo
import app.mapping.findMenuItem
import app.mapping.findModifier
import app.mapping.menuItems
import app.mapping.toCategory
import app.store.AppStatus
import app.store.AuthManager
import app.store.CustomerRepository
import app.store.PushPermissions
import app.store.StoreRepository
import app.store.hasRequestedNotificationPermission
import app.store.notificationDataStore
import app.store.notificationPermissionRequestedKey
import app.theme.AppTheme
import app.theme.appColors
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
                // Stores the flag only after the dialog returns, so the requested flow changes
                // only once the user has actually answered.
                notificationEvents.emit(granted)
                notificationDataStore.edit { it[notificationPermissionRequestedKey] = true }
            }
        }
    /**
     * No replay buffer: a value emitted while nothing is collecting is lost, which is why the
     * current state is emitted again on resume and after a delay.
     */
    private val notificationEvents = MutableSharedFlow<Boolean>()

    private fun ensureNotificationPermission() {
        // Below API 33 notifications need no runtime permission, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                Log.i("notifications", "permission accepted")
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun syncNotificationState() {
        // Below API 33 the permission is granted at install, so it is reported as granted.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        CoroutineScope(Dispatchers.IO).launch {
            notificationEvents.emit(granted)
        }
    }

    /**
     * The user may have changed the permission in system settings while the app was in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        syncNotificationState()
    }

    // stripe
    private lateinit var paymentSheet: PaymentSheet
    /**
     * Only one callback is held, so presenting again replaces it and every later result goes to
     * the newest caller.
     */
    private var resultCallback: ((PaymentSheetResult) -> Unit)? = null
    private fun presentPaymentSheet(info: PaymentSheetRequest, onResult: (PaymentSheetResult) -> Unit) {
        resultCallback = onResult
        paymentSheet.presentWithPaymentIntent(info.clientSecret, info.configuration)
    }

    private fun onPaymentSheetResult(result: PaymentSheetResult) {
        // Before any sheet has been presented this is null and the result is dropped.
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
        val requested = notificationDataStore.data.map { hasRequestedNotificationPermission(it) }
        permissionRequested = requested
        PushPermissions.register(
            requested,
            notificationEvents,
            {
                // The rationale check applies only from API 33, when the permission became a
                // runtime one.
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

        AuthManager.init(applicationContext)

        // refresh the app status once the first user is available
        CoroutineScope(Dispatchers.IO).launch {
            // take(1) ends the collection after the first signed-in user, so later user changes do
            // not refresh the status again.
            AuthManager.user.filterNotNull().take(1).collect {
                AppStatus.refresh()
            }
        }

        setContent {
            // Starts false, so the loading screen shows until the status arrives.
            val isReady by AppStatus.isReady.collectAsState(initial = false)
            val isIntercepted by AppStatus.isIntercepted.collectAsState(initial = false)
            val interceptMessage by AppStatus.interceptMessage.collectAsState(initial = "")

            // Keyed on Unit, so this runs once per composition; it repeats the state emitted in
            // onResume in case nothing was collecting it yet.
            LaunchedEffect(Unit) {
                delay(1.seconds)
                syncNotificationState()
            }

            // Runs each time isReady changes and does its work only when it becomes true.
            LaunchedEffect(isReady) {
                if (isReady) {
                    StoreRepository.start()
                    CustomerRepository.load()
                    PushTokenRegistry.start()

                    // set up FCM push notifications
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            // On failure no token is emitted, so the registry gets nothing from
                            // this fetch.
                            Log.w("MainActivity", "Fetching FCM registration token failed", task.exception)
                            return@addOnCompleteListener
                        }
                        val token = task.result
                        CoroutineScope(Dispatchers.IO).launch {
                            PushTokenRegistry.tokens.emit(token)
                        }
                    }

                    // present the payment sheet for each incoming request
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each request replaces the stored callback before the sheet is shown, so
                        // its result reaches that request's onResult.
                        PaymentRequests.requests.collect { (request, onResult) ->
                            presentPaymentSheet(request, onResult)
                        }
                    }
                }
            }

            AppTheme(darkTheme = isSystemInDarkTheme()) {
                val backgroundColor = MaterialTheme.appColors.background
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                    color = backgroundColor
                ) {
                    if (!isReady) {
                        // The bar colour is set only while loading, and the screens shown later
                        // may set their own.
                        rememberSystemUiController().setSystemBarsColor(backgroundColor)
                        LoadingScreen()
                    } else if (!isIntercepted) {
                        val store by StoreRepository.store.collectAsState()
                        val user by AuthManager.user.collectAsState(initial = null)
                        val cart by CustomerRepository.cart.collectAsState(initial = null)
                        val isStoreClosed by AppStatus.isStoreClosed.collectAsState(initial = false)
                        val isUnavailable by AppStatus.isUnavailable.collectAsState(initial = false)
                        val menu = store?.let { menuItems(it) }

                        var loaded by remember { mutableStateOf(false) }
                        LaunchedEffect(user) {
                            loaded = true
                        }

                        if (isUnavailable) {
                            UnavailableScreen()
                        } else if (menu != null && CustomerRepository.customerId != null) {
                            val taxRate = store?.taxRate ?: 0.0
                            val storeName = store?.name ?: ""
                            // A store without service modes offers pickup only. Any mode other
                            // than delivery or dine-in also maps to pickup.
                            val fulfillmentModes = (store?.serviceModes ?: listOf(StoreServiceMode.PICKUP)).map {
                                when (it) {
                                    StoreServiceMode.DELIVERY -> FulfillmentMode.DELIVERY
                                    StoreServiceMode.DINE_IN -> FulfillmentMode.DINE_IN
                                    else -> FulfillmentMode.PICKUP
                                }
                            }
                            val cartItems = cart?.items
                            // The store counts as closed if either the app status or the store
                            // itself says so.
                            val isClosed = isStoreClosed || store?.status == StoreStatus.CLOSED
                            val categories = store?.categories?.map { toCategory(it) }
                            // Only the first order in the cart is passed on.
                            val currentOrder = cart?.orders?.firstOrNull()
                            val hasPaymentMethods = cart?.customer?.paymentMethods?.isNotEmpty() ?: false
                            // anonymous customers carry a placeholder first name
                            val hasName = cart?.customer?.firstName != "ANONYMOUS_USER_FIRST_NAME"

                            OrderScreen(
                                user,
                                hasName,
                                menu,
                                fulfillmentModes,
                                CustomerRepository.address,
                                CustomerRepository.firstName,
                                CustomerRepository.lastName,
                                CustomerRepository.phoneNumber,
                                currentOrder,
                                hasPaymentMethods,
                                taxRate,
                                storeName,
                                cartItems,
                                { id: String -> store?.let { findMenuItem(it, id) } },
                                { id: String -> store?.let { findModifier(it, id) } },
                                isClosed,
                                categories
                            )
                        } else {
                            LoadingScreen()
                        }
                    } else {
                        InterceptScreen(interceptMessage)
                    }
                }
            }
        }
    }

    companion object
}
