/*
 * Collects a guest's ten-digit phone number and submits it. The page keeps only the raw digits in
 * local state and shows them formatted through a visual transformation. Continue calls the suspend
 * submitPhoneNumber in the page's coroutine scope, with a leading country digit. A true result
 * passes the formatted number to onComplete, and false shows a toast. A loading flag is set before
 * that call and cleared after it, and it drives the overlay, the button and the system back
 * handler.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.brandColors
import checkoutflow.PhoneVisualTransformation
import ui.controls.BackButton
import ui.controls.LoadingOverlay
import kotlinx.coroutines.launch

@Composable
fun PhoneNumberPage(
  onBack: () -> Unit,
  submitPhoneNumber: suspend (String) -> Boolean,
  onComplete: (String) -> Unit
) {
  // Holds only digits, never the brackets, space or dash; those are added at draw time by the
  // visual transformation and by formatPhoneNumber.
  var phone by remember { mutableStateOf("") }
  val focusRequester = remember { FocusRequester() }
  val focusManager = LocalFocusManager.current
  // True from the Continue tap until submitPhoneNumber returns. It drives the overlay, the back
  // handler, the button's enabled state and its label.
  var loading by remember { mutableStateOf(false) }
  // This scope is tied to this composition, so leaving the page cancels a submission still running
  // in it.
  val scope = rememberCoroutineScope()
  val context = LocalContext.current

  LoadingOverlay(loading)
  // System back is ignored while a submission is running.
  BackHandler {
    if (!loading) {
      onBack()
    }
  }
  // Keyed on Unit, so focus is requested once when the page first enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    // This runs once per entry into composition, so the field takes focus as soon as the page
    // appears.
    focusRequester.requestFocus()
  }

  Box(
    modifier = Modifier.padding(start = 22.dp, end = 22.dp, top = 8.dp, bottom = 22.dp)
  ) {
    Column(modifier = Modifier.fillMaxSize()) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 4.dp)
      ) {
        BackButton(onBack = onBack)
      }

      HorizontalDivider(
        modifier = Modifier
          .padding(3.dp)
          .padding(bottom = 8.dp)
      )

      // weight(1f) gives the scrolling area all the height left after the header, so the Continue
      // button stays at the bottom of the outer column.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .weight(1f)
          .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(4.dp)
      ) {
        Text(
          text = "Please enter your phone number to continue.",
          fontSize = 28.sp
        )

        // The display formatting and offset mapping both assume the value holds only digits, at
        // most 10 of them.
        TextField(
          value = phone,
          onValueChange = { input ->
            // Keep only digits, at most 10 of them
            phone = input.filter { it.isDigit() }.take(10)
          },
          modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
          label = { Text("Phone number") },
          supportingText = { Text("We'll send you a verification code.") },
          visualTransformation = phoneTransformation,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
          colors = TextFieldDefaults.colors(
            cursorColor = MaterialTheme.brandColors.prominent,
            focusedIndicatorColor = MaterialTheme.brandColors.prominent,
            focusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.15f),
            unfocusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.1f),
            focusedLabelColor = MaterialTheme.brandColors.prominent
          )
        )
      }

      // Enabled only with exactly 10 digits and no request in flight, so a second tap cannot start
      // a duplicate submission.
      Button(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 12.dp),
        enabled = !loading && phone.length == 10,
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent),
        onClick = {
          loading = true
          focusManager.clearFocus()
          scope.launch {
            // The state holds only the 10 local digits, and the leading "1" is added here, so
            // "5551234567" is sent as "15551234567".
            val success = submitPhoneNumber("1$phone")
            // formatPhoneNumber reads phone after the call returns, so onComplete gets the digits
            // held at that moment.
            if (success) {
              // onComplete gets the formatted number without the country code, e.g. "(555)
              // 123-4567".
              onComplete(formatPhoneNumber(phone))
            } else {
              // The toast uses the context read from LocalContext when the page was composed.
              Toast.makeText(context, "Error submitting phone. Please try again.", Toast.LENGTH_LONG).show()
            }
            // Cleared after both outcomes, so the button is enabled again for a retry after a
            // failure.
            loading = false
          }
        }
      ) {
        // The label follows loading, so it reads "Loading..." for exactly as long as the button is
        // disabled by a running request.
        Text(
          text = if (loading) "Loading..." else "Continue",
          color = MaterialTheme.brandColors.inverted,
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold
        )
      }
    }
  }
}

/**
 * One shared instance, so the TextField receives the same transformation object on every
 * recomposition.
 */
private val phoneTransformation: VisualTransformation = PhoneVisualTransformation

// Formats up to 10 digits as "(xxx) xxx-xxxx"
internal fun formatPhoneNumber(phone: String): String {
  // Nothing here strips non-digits. The page passes its state, which already holds digits only.
  var normalized = phone
  // Input longer than 10 characters is cut to the first 10. Shorter input is formatted as far as
  // it goes.
  if (normalized.length >= 10) {
    // The range 0..9 is inclusive, so this keeps exactly ten characters. At exactly ten characters
    // the text is unchanged.
    normalized = normalized.substring(0..9)
  }
  val builder = StringBuilder()
  builder.append("(")
  // Separators follow the 3rd and 6th digits: "5551234567" becomes "(555) 123-4567" and "5551"
  // becomes "(555) 1". Empty input still yields "(".
  for (i in normalized.indices) {
    builder.append(normalized[i])
    // For example, "55512" appends "(", then 5, 5, 5, ") " after index 2, then 1 and 2, which
    // gives "(555) 12". A "-" appears only once a seventh digit exists.
    when (i) {
      2 -> builder.append(") ")
      5 -> builder.append("-")
    }
  }
  return builder.toString()
}
