/*
 * Renders a two-field form that collects a first and last name and submits them through the
 * caller-supplied suspend function. Typed text lives in remembered state and is trimmed only at
 * submit time. A single isLoading flag ties the flow together: it shows the overlay, blocks system
 * back, disables the button and changes its label while a submission runs. On a true result the
 * page calls onComplete. On a false result it shows a toast and re-enables the form for another
 * try.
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import ui.controls.BackButton
import ui.controls.LoadingOverlay

/**
 * "Name" step:
 *  • Collect first + last name
 *  • Submit the trimmed names; show a toast if the call fails.
 *  • If successful, call [onComplete] so the caller can move on.
 */
@Composable
fun NamePage(
    onBack: () -> Unit,
    submitName: suspend (String, String) -> Boolean,
    onComplete: () -> Unit
) {
    // Holds the raw typed text, surrounding spaces included. The submit button treats a name made
    // only of spaces as missing, because isFormValid uses isNotBlank.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    // Set to true when the submit button is clicked and back to false once submitName returns. It
    // drives the overlay, the back handler, the button's enabled state and its label.
    var isLoading by remember { mutableStateOf(false) }

    // Submissions run in this scope, which is tied to the composition, so it is cancelled when
    // NamePage leaves the screen.
    val scope = rememberCoroutineScope()
    // Captured here because Toast.makeText needs a Context, and composition locals cannot be read
    // inside the launched coroutine.
    val context = LocalContext.current

    val firstFocus = remember { FocusRequester() }
    val lastFocus = remember { FocusRequester() }
    // Used on submit to clear focus from whichever field holds it.
    val focusManager = LocalFocusManager.current

    LoadingOverlay(visible = isLoading)

    // Immediately request focus when the composable renders
    LaunchedEffect(Unit) {
        // The effect's key is Unit, so focus is requested once when the page enters composition,
        // not on every recomposition.
        firstFocus.requestFocus()
    }

    // Back navigation is ignored while a submission is in progress
    BackHandler {
        if (!isLoading) {
            onBack()
        }
    }

    Box(
        modifier = Modifier
            .padding(start = 22.dp, top = 8.dp, end = 22.dp, bottom = 22.dp)
    ) {
        // Fills the padded Box so that the weighted inner Column can claim all height not used by
        // the header and the button.
        Column(modifier = Modifier.fillMaxSize()) {
            // ---------- Back button ----------
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                BackButton(onBack = onBack)
            }

            HorizontalDivider(
                modifier = Modifier
                    .padding(3.dp)
                    .padding(bottom = 8.dp)
            )

            // weight(1f) combined with verticalScroll lets the title and fields scroll on short
            // screens while the Continue button stays pinned below them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // ---------- Title ----------
                Text(
                    text = "What's your name?",
                    fontSize = 28.sp
                )

                // ---------- First name + Last name inputs ----------
                OutlinedTextField(
                    value = firstName,
                    onValueChange = { firstName = it },
                    label = { NamePageComposables.firstNameLabel() },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(firstFocus),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.15f),
                        unfocusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.1f),
                        cursorColor = MaterialTheme.brandColors.prominent,
                        focusedBorderColor = MaterialTheme.brandColors.prominent,
                        focusedLabelColor = MaterialTheme.brandColors.prominent
                    )
                )

                OutlinedTextField(
                    value = lastName,
                    onValueChange = { lastName = it },
                    label = { NamePageComposables.lastNameLabel() },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(lastFocus),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.15f),
                        unfocusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.1f),
                        cursorColor = MaterialTheme.brandColors.prominent,
                        focusedBorderColor = MaterialTheme.brandColors.prominent,
                        focusedLabelColor = MaterialTheme.brandColors.prominent
                    )
                )
            }

            // ---------- Submit button ----------
            val isFormValid = firstName.isNotBlank() && lastName.isNotBlank()

            // The click handler sets isLoading before launching the coroutine, so the next
            // recomposition disables the button and a second tap cannot start a parallel
            // submission.
            Button(
                onClick = {
                    isLoading = true
                    focusManager.clearFocus()
                    scope.launch {
                        // The names are trimmed before sending. For example, "  Ada " and
                        // "Lovelace " are sent as "Ada" and "Lovelace".
                        val ok = submitName(firstName.trim(), lastName.trim())
                        // Only a true result moves the flow on. A false result leaves the user on
                        // this page with a long toast.
                        if (ok) onComplete()
                        else Toast.makeText(
                            context,
                            "Error submitting name. Please try again.",
                            Toast.LENGTH_LONG
                        ).show()
                        // This runs after both branches, so after a failed attempt the button
                        // becomes enabled again for a retry. After success it simply clears the
                        // flag.
                        isLoading = false
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                enabled = !isLoading && isFormValid,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.brandColors.prominent
                )
            ) {
                // Shows "Loading..." only while isLoading is true, so the label matches the
                // disabled state during a submission.
                Text(
                    text = if (isLoading) "Loading..." else "Continue",
                    color = MaterialTheme.brandColors.inverted,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
