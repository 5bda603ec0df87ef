/*
 * Shows a page where the user types the six-digit code sent to a phone number and submits it.
 * Typed text is reduced to digits and capped at six characters, and the Continue button is enabled
 * only when exactly six digits are present and no submission is running. A click sets the shared
 * loading flag and runs the suspend submitOtp callback in the page's coroutine scope. A non-null
 * result is passed to onComplete, and null shows an error toast. The same loading flag drives the
 * overlay, the system back handler and the button label.
 */
package authflow

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.brandColors
import kotlinx.coroutines.launch
import ui.controls.LoadingOverlay
import ui.controls.BackButton

@Composable
fun OtpPage(
    formattedPhoneNumber: String,
    onBack: () -> Unit,
    submitOtp: suspend (code: String) -> OtpSubmitResult?,
    onComplete: (OtpSubmitResult) -> Unit
) {
    // Holds only digits, at most six of them, because onChange is the only place in this function
    // that writes it.
    val otpText = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() } // Initialize the FocusRequester
    val focusManager = LocalFocusManager.current // For clearing focus
    // Read by the overlay, the back handler and the button, so one flag shows, blocks and relabels
    // all three together during a submission.
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Reading the state here subscribes this composition to it, so the overlay and the button's
    // enabled flag update whenever loading changes.
    val isLoadingNow = loading.value
    LoadingOverlay(visible = isLoadingNow)
    // Back navigation is ignored while a code is being submitted
    BackHandler {
        // The lambda reads loading.value when back is pressed rather than using isLoadingNow, so
        // it sees the current flag, not the one from the last composition.
        if (!loading.value) {
            onBack()
        }
    }

        // Focus the code field when the page is shown
        LaunchedEffect(Unit) {
            // Runs once after the first composition, when the TextField's focusRequester modifier
            // is attached, and is not repeated on recomposition.
            focusRequester.requestFocus()
        }
        Box(
            modifier = Modifier
                .padding(22.dp, 8.dp, 22.dp, 22.dp)
        ) { // Content (main UI)
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                ) {
                    BackButton(onBack = onBack)
                }
                Divider(
                    modifier = Modifier
                        .padding(3.dp)
                        .padding(bottom = 8.dp)
                )
                // weight(1f) lets the scrolling area take the leftover height, which keeps the
                // Continue button below it at the bottom of the outer Column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = "Enter the code sent to $formattedPhoneNumber",
                        fontSize = 28.sp
                    )
                    // Pasting "12-34 567" keeps the digits "1234567" and then takes the first six,
                    // "123456". Empty or all-letter input becomes "".
                    fun onChange(it: String) {
                        val newText = it.filter { it.isDigit() }
                        otpText.value = newText.take(6)
                    }
                    TextField(
                        value = otpText.value, // Bind the OTP text
                        onValueChange = { onChange(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester), // Apply focusRequester for auto-focus
                        label = { Text("Verification code") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.15f),
                            unfocusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.1f),
                            cursorColor = MaterialTheme.brandColors.prominent,
                            focusedIndicatorColor = MaterialTheme.brandColors.prominent,
                            focusedLabelColor = MaterialTheme.brandColors.prominent
                        )
                    )
                }
                // With five digits, or while loading is true, the button is disabled, so a second
                // submission cannot start until the first one resets the flag.
                Button(
                    onClick = {
                        loading.value = true
                        focusManager.clearFocus()
                        scope.launch {
                            // The code is read when the coroutine runs. The scope is tied to this
                            // composition, so the call is cancelled if the page leaves
                            // composition.
                            val result = submitOtp(otpText.value)
                            // Null means the submission itself failed. A wrong code still returns
                            // a result whose isValid is false, and that result goes to onComplete.
                            if (result != null) {
                                onComplete(result)
                            } else {
                                Toast.makeText(context, "Error submitting code. Please try again.", Toast.LENGTH_LONG).show()
                            }
                            // Clearing the flag re-enables the button and system back and hides
                            // the overlay. This happens after either outcome.
                            loading.value = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    enabled = !isLoadingNow && otpText.value.length == 6,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent)
                ) {
                    // Reads loading.value directly, so the label switches to "Loading..." on the
                    // same recomposition that disables the button.
                    val textValue = if (loading.value) {
                        "Loading..."
                    } else {
                        "Continue"
                    }
                    Text(
                        textValue,
                        color = MaterialTheme.brandColors.inverted,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
}

/** What a submitted code gave: [isValid] is false for a wrong code. */
data class OtpSubmitResult(val isValid: Boolean)
