/*
 * Shows a modal dialog for editing a delivery address, prefilled from an optional
 * CustomerAddressInput, and passes a rebuilt CustomerAddressInput to onSubmit only after its
 * client-side checks pass. Each field lives in remembered Compose state seeded once from the
 * incoming address. The field handlers clean up text as it is typed, and the Submit button checks
 * the fields in order, showing a Toast for the first one that fails. Dismissing the dialog calls
 * onCancel and submits nothing, and addressFieldColors gives every field the same brand-tinted
 * styling.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.brandColors
import app.model.AddressInput
import app.model.CustomerAddressInput
import com.apollographql.apollo3.api.Optional
import java.util.UUID

/**
 * address may be null, in which case every field starts empty except the delivery note.
 */
@Composable
public fun CartAddressAlert(
  address: CustomerAddressInput?,
  onSubmit: (CustomerAddressInput) -> Unit,
  onCancel: () -> Unit
) {
  // getOrNull unwraps two Apollo Optional layers, so an absent address and an absent address1 both
  // fall back to an empty string. remember has no keys, so a different address passed in on
  // recomposition does not reset what the user has typed.
  var addressLine1 by remember { mutableStateOf(address?.address?.getOrNull()?.address1?.getOrNull() ?: "") }
  var city by remember { mutableStateOf(address?.address?.getOrNull()?.city?.getOrNull() ?: "") }
  var state by remember { mutableStateOf(address?.address?.getOrNull()?.state?.getOrNull() ?: "") }
  var zipCode by remember { mutableStateOf(address?.address?.getOrNull()?.zip?.getOrNull() ?: "") }
  // addressLine2 holds the address2 value and is submitted back as address2.
  var addressLine2 by remember { mutableStateOf(address?.address?.getOrNull()?.address2?.getOrNull() ?: "") }
  // Unlike the address fields, the note defaults to "Leave at front door" when no delivery
  // instructions are present.
  var note by remember { mutableStateOf(address?.deliveryInstructions?.getOrNull() ?: "Leave at front door") }
  // Captured here so the Toast calls inside the button's onClick lambda have a Context.
  val context = LocalContext.current
  // Tapping outside the dialog or pressing back goes through onDismissRequest to onCancel.
  AlertDialog(
    onDismissRequest = { onCancel() },
    containerColor = Color.White,
    confirmButton = {
      Button(
        onClick = {
          when {
            // The branches are checked top to bottom and only the first failure is shown; blank
            // city plus a 4-digit zip reports only the city. The else branch runs only when all
            // four required fields pass. It reuses the incoming id or a fresh random UUID and
            // trims each value.
            addressLine1.isBlank() ->
              Toast.makeText(context, "Please enter your address.", Toast.LENGTH_LONG).show()

            city.isBlank() ->
              Toast.makeText(context, "Please enter your city.", Toast.LENGTH_LONG).show()

            // The state field's input filter keeps at most two letters, so this rejects a partial
            // entry such as "W".
            state.isBlank() || state.length != 2 ->
              Toast.makeText(context, "Please enter a valid state (e.g. WA).", Toast.LENGTH_LONG)
                .show()

            // The zip filter keeps at most five digits, so this rejects a short entry such as
            // "9812".
            zipCode.isBlank() || zipCode.length != 5 ->
              Toast
                .makeText(
                  context,
                  "Please enter a valid 5-digit zip code (e.g. 98122).",
                  Toast.LENGTH_LONG,
                )
                .show()

            else ->
              onSubmit(
                CustomerAddressInput(
                  id = Optional.present(address?.id?.getOrNull() ?: UUID.randomUUID().toString()),
                  address = Optional.present(
                    AddressInput(
                      address1 = Optional.present(addressLine1.trim()),
                      address2 = Optional.presentIfNotNull(addressLine2.trim()),
                      city = Optional.present(city.trim()),
                      state = Optional.present(state.trim()),
                      zip = Optional.present(zipCode.trim()),
                    )
                  ),
                  deliveryInstructions = Optional.presentIfNotNull(note.trim()),
                )
              )
          }
        },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent),
      ) { Text("Submit") }
    },
    text = {
      // Font scaling is fixed at 1 so the form keeps its layout inside the dialog
      CompositionLocalProvider(
        LocalDensity provides Density(LocalDensity.current.density, 1f)
      ) {
        // verticalScroll lets the form scroll when its fields are taller than the dialog's text
        // area.
        Column(
          modifier = Modifier.verticalScroll(rememberScrollState()),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          Text("Enter your delivery address", fontSize = 20.sp)
          // Newlines become spaces, so pasted multi-line text stays on one line.
          TextField(
            value = addressLine1,
            onValueChange = { addressLine1 = it.replace("\n", " ") },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Address") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            colors = addressFieldColors(),
          )
          // Not checked on submit, so it may stay empty.
          TextField(
            value = addressLine2,
            onValueChange = { addressLine2 = if (it.isEmpty()) "" else it.replace("\n", " ") },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Address line 2") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            colors = addressFieldColors(),
          )
          TextField(
            value = city,
            onValueChange = { city = it.replace("\n", " ") },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("City") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            colors = addressFieldColors(),
          )
          // Input is trimmed, uppercased, stripped to letters and cut to two, so " wa1" becomes
          // "WA" and "wash" becomes "WA".
          TextField(
            value = state,
            onValueChange = {
              state = it.trim().replace("\n", "").uppercase().filter { it.isLetter() }.take(2)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("State") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            colors = addressFieldColors(),
          )
          // Only digits are kept, up to five, so pasting "98122-1234" leaves "98122". The Number
          // keyboard alone would not block pasted non-digits.
          TextField(
            value = zipCode,
            onValueChange = {
              zipCode = it.trim().replace("\n", "").filter { it.isDigit() }.take(5)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Zip code") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            colors = addressFieldColors(),
          )
          // Not checked on submit; clearing it sends an empty string after trimming.
          TextField(
            value = note,
            onValueChange = { note = it.replace("\n", " ") },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Delivery instructions") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            colors = addressFieldColors(),
          )
        }
      }
    },
  )
}

/**
 * Shared by all six fields, with a slightly stronger brand tint when focused (alpha 0.15) than
 * unfocused (alpha 0.1).
 */
@Composable
private fun addressFieldColors() = TextFieldDefaults.colors(
  focusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.15f),
  unfocusedContainerColor = MaterialTheme.brandColors.prominent.copy(alpha = 0.1f),
  cursorColor = MaterialTheme.brandColors.prominent,
  focusedIndicatorColor = MaterialTheme.brandColors.prominent,
  focusedLabelColor = MaterialTheme.brandColors.prominent,
)
