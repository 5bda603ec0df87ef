/*
 * Renders a store selector: a tappable header showing the current store under an optional
 * fulfillment label, and a dialog that lists every store as a radio button beside a wide button.
 * One remembered flag, expanded, ties the two halves together. The header sets it, and closing,
 * dismissing or choosing a store clears it. Row highlighting follows selectedStoreId, while the
 * header's name is read from CustomerRepository. This view only reports a picked id and never
 * changes selectedStoreId itself, so the caller must pass the new value back for the highlight to
 * move.
 */
package announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.operations.GetCustomerViewModelQuery.Store
import app.model.FulfillmentMode
import app.store.CustomerRepository
import app.theme.brandColors
import com.valretra.guest.R

/**
 * Store picker. The selected store is the trigger: tapping it opens a dialog that
 * lists every store, and picking a different one reports its id through [onClickStore].
 */
@Composable
fun StorePickerView(
  selectedStoreId: String?,
  stores: List<Store>,
  initiallyExpanded: Boolean,
  fulfillmentMode: FulfillmentMode? = null,
  onClickStore: (String) -> Unit,
) {
  // remember has no key, so initiallyExpanded is read only on first composition; a later change to
  // that argument neither opens nor closes a dialog that is already showing.
  var expanded by remember { mutableStateOf(initiallyExpanded) }

  // Keeps the picker's text at its designed size regardless of the system font scale.
  val density = Density(LocalDensity.current.density, 1f)
  // Only fontScale is pinned; density is copied from the current value, so dp sizes and padding
  // are unchanged and only sp text sizes stop scaling.
  CompositionLocalProvider(LocalDensity provides density) {
    // Selected-store trigger. The small label above the name flips with fulfillment
    // so it reads "Picking up at X" vs "Delivery from X"; null fulfillment shows no label.
    Row(
      modifier = Modifier.clickable { expanded = true }.padding(horizontal = 10.dp),
    ) {
      // This inner clickable takes taps on the label and name, and the outer Row's takes taps on
      // its side padding; both only set expanded, so either opens the dialog.
      Column(modifier = Modifier.clickable { expanded = true }) {
        if (fulfillmentMode != null) {
          // Every FulfillmentMode other than DELIVERY and DINE_IN falls to else, so any new mode
          // added later will also read "Picking up at" until it gets its own branch.
          val prefix =
            when (fulfillmentMode) {
              FulfillmentMode.DELIVERY -> "Delivery from"
              FulfillmentMode.DINE_IN -> "Dining in at"
              else -> "Picking up at"
            }
          Text(
            text = prefix,
            fontSize = 13.sp,
            color = MaterialTheme.brandColors.prominent,
            textAlign = TextAlign.Center,
          )
        }
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The name comes from CustomerRepository.findSelectedStore(), not from selectedStoreId, and falls
          // back to "Select a store" while that is null.
          Text(
            text = CustomerRepository.findSelectedStore()?.name ?: "Select a store",
            modifier = Modifier.padding(end = 3.dp),
            color = MaterialTheme.brandColors.prominent,
            fontSize = 18.sp,
            fontWeight = FontWeight(800),
            textAlign = TextAlign.Center,
          )
          // The chevron is tinted with the same brand color as the name, so the trigger reads as
          // one control.
          Image(
            painter = painterResource(R.drawable.expand_more_chevron),
            contentDescription = "",
            modifier = Modifier.height(20.dp).width(20.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(MaterialTheme.brandColors.prominent),
          )
        }
      }
    }

    // AlertDialog draws in its own window, so placing it in this full-width Column does not shift
    // the header's layout.
    Column(modifier = Modifier.fillMaxWidth()) {
      Column {
        // Leaving the dialog means dropping it from composition. A back press or outside tap, the
        // Close button, or any store tap all set expanded to false.
        if (expanded) {
          AlertDialog(
            onDismissRequest = { expanded = false },
            confirmButton = {
              Button(
                onClick = { expanded = false },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent),
              ) {
                // Close only hides the dialog and never calls onClickStore, so it leaves the
                // selection as it was.
                Text(text = "Close")
              }
            },
            text = {
              Column(
                modifier =
                  Modifier.verticalScroll(rememberScrollState()).padding(2.dp).fillMaxWidth(),
              ) {
                // Stores appear in list order; with an empty list the dialog shows only the Close
                // button. When selectedStoreId is null, no row is highlighted and tapping any
                // store calls onClickStore, since no id equals null.
                stores.forEach { store ->
                  Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                  ) {
                    // The radio and the row button share one handler. Tapping the already-selected
                    // store only closes the dialog, so onClickStore fires only for a different id.
                    // open is not checked, so closed stores can still be picked.
                    RadioButton(
                      selected = store.id == selectedStoreId,
                      onClick = {
                        if (store.id != selectedStoreId) onClickStore(store.id)
                        expanded = false
                      },
                      colors =
                        RadioButtonDefaults.colors(
                          selectedColor = MaterialTheme.brandColors.prominent,
                          unselectedColor = MaterialTheme.brandColors.alternateText,
                        ),
                    )
                    // Wide button for the same store, with the same handler as the radio. For
                    // example, with selectedStoreId "a", tapping store "b" calls onClickStore("b")
                    // and closes the dialog, while tapping "a" only closes it.
                    Button(
                      onClick = {
                        if (store.id != selectedStoreId) onClickStore(store.id)
                        expanded = false
                      },
                      modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                      shape = RoundedCornerShape(20.dp),
                      colors =
                        ButtonDefaults.buttonColors(
                          containerColor =
                            if (selectedStoreId == store.id) MaterialTheme.brandColors.prominent
                            else Color.LightGray,
                        ),
                    ) {
                      // The button's content is centered both ways so the text block sits in the
                      // middle of the pill.
                      Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                      ) {
                        // Name, location and status stack in this order, all in white so they stay
                        // legible on both the brand color and light gray.
                        Column {
                          Text(
                            text = store.name,
                            color = Color.White,
                            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                          )
                          Text(
                            text = store.location,
                            color = Color.White,
                            style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal),
                          )
                          // Status is the only sign of a closed store; closed rows keep the same
                          // colors and handlers as open ones.
                          Text(
                            text = if (store.open) "OPEN" else "CLOSED",
                            color = Color.White,
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
                          )
                        }
                      }
                    }
                  }
                }
              }
            },
            containerColor = Color.White,
          )
        }
      }
    }
  }
}
