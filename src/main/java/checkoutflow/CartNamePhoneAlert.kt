/*
 * Shows a checkout dialog that collects a first name, last name and ten-digit phone number,
 * prefilled from the given values, and hands them to onSubmit only once all three pass validation.
 * Each text field writes its own remembered state, cleaned as the user types. The confirm button
 * reads that state, shows a toast for the first problem found, and calls onSubmit only with
 * trimmed names and exactly ten digits.
 */
package checkoutflow

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/**
 * A null firstName, lastName or phone starts its field empty. onSubmit receives first name, last
 * name and phone in that order. Neither callback is called by typing, only by the confirm button
 * or a dismiss request.
 */
@Composable
fun CartNamePhoneAlert(
    firstName: String?,
    lastName: String?,
    phone: String?,
    onSubmit: (String, String, String) -> Unit,
    onCancel: () -> Unit
) {
    // remember has no keys, so these states take the parameter values only on first composition;
    // if the caller later passes a different phone or name, the fields keep what the user has
    // typed.
    var phoneInput by remember { mutableStateOf(phone ?: "") }
    var firstNameInput by remember { mutableStateOf(firstName ?: "") }
    var lastNameInput by remember { mutableStateOf(lastName ?: "") }
    // The context is read here during composition because the onClick lambda that shows the toasts
    // is not composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // Any dismiss request the dialog reports goes straight to onCancel, and none of the typed
    // values are passed along.
    AlertDialog(
        onDismissRequest = { onCancel() },
        text = {
            // Ignore the system font scale inside the dialog body
            CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)) {
                // Vertical scrolling keeps all three fields and the consent text reachable when
                // the dialog body is taller than the space it gets.
                Column(modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start) {
                    Text("To complete your order, please enter your name", fontSize = 20.sp)
                    // Leading whitespace is dropped and newlines become spaces as the user types,
                    // so "  Ann\nMarie" is stored as "Ann Marie"; trailing spaces stay until the
                    // confirm button trims them.
                    TextField(
                        value = firstNameInput,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        colors = TextFieldDefaults.colors(
                            cursorColor = MaterialTheme.brandColors.accent,
                            focusedIndicatorColor = MaterialTheme.brandColors.accent,
                            focusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.15f),
                            unfocusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.1f),
                            focusedLabelColor = MaterialTheme.brandColors.accent
                        ),
                        onValueChange = {
                            firstNameInput = it.trimStart().replace("\n", " ")
                        }, modifier = Modifier.fillMaxWidth(),
                        label = CartNamePhoneAlertComposables.firstNameLabel
                    )
                    TextField(
                        value = lastNameInput,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        colors = TextFieldDefaults.colors(
                            cursorColor = MaterialTheme.brandColors.accent,
                            focusedIndicatorColor = MaterialTheme.brandColors.accent,
                            focusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.15f),
                            unfocusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.1f),
                            focusedLabelColor = MaterialTheme.brandColors.accent
                        ),
                        onValueChange = {
                            lastNameInput = it.trimStart().replace("\n", " ")
                        }, modifier = Modifier.fillMaxWidth(),
                        label = CartNamePhoneAlertComposables.lastNameLabel
                    )
                    // Only digits are kept and at most the first ten, so pasting "(555) 123-4567
                    // x9" stores "5551234567". The state holds bare digits;
                    // PhoneVisualTransformation changes only what is displayed.
                    TextField(
                        value = phoneInput,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        colors = TextFieldDefaults.colors(
                            cursorColor = MaterialTheme.brandColors.accent,
                            focusedIndicatorColor = MaterialTheme.brandColors.accent,
                            focusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.15f),
                            unfocusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.1f),
                            focusedLabelColor = MaterialTheme.brandColors.accent
                        ),
                        onValueChange = {
                            phoneInput = it.filter { c: Char -> c.isDigit() }.take(10)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        visualTransformation = PhoneVisualTransformation,
                        label = CartNamePhoneAlertComposables.phoneNumberLabel,
                        supportingText = CartNamePhoneAlertComposables.phoneConsentText,
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    if (firstNameInput.isBlank()){
                        // Checks run in order: first name, last name, then phone. Each
                        // return@Button leaves the click handler, so only the first failing check
                        // shows a toast and onSubmit is not reached.
                        Toast.makeText(context, "Please enter your first name.", Toast.LENGTH_LONG).show()
                        return@Button
                    }
                    if (lastNameInput.isBlank()){
                        Toast.makeText(context, "Please enter your last name.", Toast.LENGTH_LONG).show()
                        return@Button
                    }
                    if (phoneInput.length == 10) {
                        // Because input is already limited to ten digits, a length of exactly ten
                        // means the number is complete. The names are trimmed at both ends here.
                        // The dialog does not close itself; the caller decides what happens after
                        // onSubmit.
                        onSubmit(firstNameInput.trim(), lastNameInput.trim(), phoneInput)
                    } else {
                        Toast.makeText(
                            context,
                            "Please enter your ten digit phone number.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }, modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.accent),
                content = CartNamePhoneAlertComposables.doneButton
            )
        },
        containerColor = Color.White
    )
}
