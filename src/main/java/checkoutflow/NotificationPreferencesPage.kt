/*
 * Shows an order-status alerts screen where the user ticks push and/or SMS notifications, enters a
 * phone number for SMS, and saves the choices. The checkbox and phone values live in remembered
 * Compose state, while push permission comes from the shared PushPermissions flow and can change
 * while the screen is open. Continue is enabled by canContinue and launches
 * saveNotificationPreferences in a coroutine. That call registers the phone number before the
 * method list, and its boolean result leads either to onComplete or to an error toast. isSaving
 * spans the whole save: it drives the overlay and button label and blocks system back.
 */
package checkoutflow

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AuthClient
import app.api.operations.RegisterNotificationMethodsForUserMutation
import app.api.operations.RegisterPhoneNumberForUserMutation
import app.store.PushPermissions
import app.theme.brandColors
import app.model.NotificationMode
import ui.controls.CloseButton
import ui.controls.LoadingOverlay
import kotlinx.coroutines.launch

@Composable
internal fun NotificationPreferencesPage(userId: String, onComplete: () -> Unit, onBack: () -> Unit) {
    // Changes only through the checkbox or the permission effect, and is passed straight to the
    // save.
    var isPushEnabled by remember { mutableStateOf(false) }
    var isSmsEnabled by remember { mutableStateOf(false) }
    // pushPermission is treated as three states. When it is null, the push checkbox requests
    // permission. When it is false, the Settings link is shown. When it is true, a pending request
    // completes in the effect below.
    val pushPermission by PushPermissions.permissionStateFlow.collectAsState()
    // Holds at most ten raw digits; the "+1 (555) 123-4567" look comes only from
    // PhoneVisualTransformation, so length checks here count digits.
    var phoneNumber by remember { mutableStateOf("") }
    // Set before the coroutine starts and cleared after either outcome, so overlay, label and back
    // handling all follow the same save.
    var isSaving by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Set only by the push checkbox when permission is unknown and cleared only by the effect
    // below, so a grant ticks the box just when the user asked for it.
    var isAwaitingPushPermission by remember { mutableStateOf(false) }
    // System back is ignored while a save is running, so onBack cannot run while onComplete or the
    // toast is still pending.
    BackHandler {
        if (!isSaving) onBack()
    }
    // Turns push on once the permission requested from the checkbox has been granted.
    LaunchedEffect(isAwaitingPushPermission, pushPermission) {
        if (isAwaitingPushPermission && pushPermission == true) {
            isPushEnabled = true
            isAwaitingPushPermission = false
        }
    }
    LoadingOverlay(isSaving)

    Box(modifier = Modifier.padding(22.dp)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                Text(
                    "Order Status Alerts",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
                CloseButton(onClick = onBack)
            }
            Divider(modifier = Modifier.padding(3.dp).padding(bottom = 8.dp))

            // weight(1f) gives the scrolling area all height left over in the outer Column, which
            // keeps the Continue button pinned at the bottom however long the content gets.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("You don't like spam and neither do we. That's why the only notifications you will ever receive from us are about order status and to get your feedback.")

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Ticking with permission unknown leaves the box unticked for now and starts
                    // the request. Unticking, or ticking once permission is known, sets the state
                    // directly.
                    Checkbox(isPushEnabled, onCheckedChange = {
                        if (it && pushPermission == null) {
                            isAwaitingPushPermission = true
                            PushPermissions.requestPermissions()
                        } else {
                            isPushEnabled = it
                        }
                    }, modifier = Modifier.padding(top = 2.dp), colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.brandColors.prominent,
                        checkmarkColor = MaterialTheme.brandColors.inverted))
                    Text("Push Notifications")
                }

                // The else branch ticks the box without asking again when pushPermission is false.
                // That leaves this link as the only route to granting it.
                if (isPushEnabled && pushPermission == false) {
                    Text(
                        text = "To check this box, first tap here to enable push notifications in Settings.",
                        color = MaterialTheme.brandColors.prominent,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable {
                            val intent = Intent()
                            // From API 26 (O) apps have their own notification settings screen
                            // addressed by package extra. Older releases open the general app
                            // details page, addressed by a package: URI instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            } else {
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.data = Uri.parse("package:" + context.packageName)
                            }
                            context.startActivity(intent)
                        })
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(isSmsEnabled, onCheckedChange = {
                        isSmsEnabled = it
                    }, modifier = Modifier.padding(top = 2.dp), colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.brandColors.prominent,
                        checkmarkColor = MaterialTheme.brandColors.inverted))
                    Text("Text Message (SMS)")
                }
                // The field and its effect enter composition each time SMS is ticked, so the
                // LaunchedEffect(Unit) reruns on every tick and focuses the field, raising the
                // keyboard.
                if (isSmsEnabled) {
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                    // Non-digits are dropped before the ten-character cap, so pasting "(555)
                    // 123-4567" stores "5551234567" and pasting "+1 555" stores "1555".
                    OutlinedTextField(phoneNumber, onValueChange = {
                        phoneNumber = it.filter { c -> c.isDigit() }.take(10)
                    }, modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                        label = { Text("Phone Number") },
                        supportingText = { Text("Message and data rates may apply.") },
                        visualTransformation = PhoneVisualTransformation,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.15f),
                            unfocusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.1f),
                            cursorColor = MaterialTheme.brandColors.prominent,
                            focusedBorderColor = MaterialTheme.brandColors.prominent,
                            focusedLabelColor = MaterialTheme.brandColors.prominent))
                }
            }

            // Enabled only when canContinue passes; clearing focus dismisses the keyboard before
            // the overlay appears.
            Button(
                onClick = {
                    isSaving = true
                    focusManager.clearFocus()
                    scope.launch {
                        // The phone is sent only while SMS is ticked, so digits typed before
                        // unticking SMS are not saved.
                        if (saveNotificationPreferences(userId, isPushEnabled, if (isSmsEnabled) phoneNumber else null)) {
                            onComplete()
                        } else {
                            Toast.makeText(context, "Couldn't save preferences. Please try again.", Toast.LENGTH_LONG).show()
                        }
                        // Reset on both paths so that, after a failure, the user can press
                        // Continue again.
                        isSaving = false
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                enabled = canContinue(isPushEnabled, isSmsEnabled, phoneNumber),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent)) {
                Text(
                    if (isSaving) "Loading..." else "Continue",
                    color = MaterialTheme.brandColors.inverted,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * At least one method must be ticked. If SMS is ticked, exactly ten digits are needed. For
 * example, push with SMS off gives true, SMS with nine digits gives false, and nothing ticked
 * gives false.
 */
private fun canContinue(push: Boolean, sms: Boolean, phone: String): Boolean {
    return if (!sms && !push) false else !sms || phone.length == 10
}

/**
 * Returns true only when every call finished without throwing. Any exception is caught, printed
 * and turned into false, which the caller shows as a toast. If the phone call succeeds and the
 * methods call then fails, the number stays registered but the result is still false.
 */
private suspend fun saveNotificationPreferences(userId: String, pushAllowed: Boolean, phone: String?): Boolean {
    var success = false
    try {
        // EMAIL is always in the list, so with SMS and push ticked the list becomes [EMAIL, SMS,
        // PUSH].
        val methods = mutableListOf(NotificationMode.EMAIL)
        phone?.let {
            // The leading 1 matches the +1 country code the field displays, so "5551234567" is
            // sent as "15551234567". This runs first: if it throws, SMS is never added and the
            // methods call is skipped.
            AuthClient.instance().mutation(RegisterPhoneNumberForUserMutation(userId, "1${it}")).execute().dataAssertNoErrors
            methods.add(NotificationMode.SMS)
        }
        if (pushAllowed) {
            methods.add(NotificationMode.PUSH)
        }
        // Sends the whole method list in one call.
        AuthClient.instance().mutation(RegisterNotificationMethodsForUserMutation(userId, methods)).execute().dataAssertNoErrors

        success = true
    } catch (e: Exception) {
        print(e)
    }
    return success
}
