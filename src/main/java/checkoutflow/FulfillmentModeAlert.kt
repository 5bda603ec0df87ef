/*
 * Shows a dialog that asks the shopper to pick one fulfillment mode from the given list and
 * reports the choice to the caller. The current choice lives in remembered state: the checkboxes
 * change it, and the confirm button passes it to onSubmit. Dismissing the dialog calls onCancel
 * instead. When delivery is offered and some cart items can't be delivered, their titles are
 * listed as a warning.
 */
package checkoutflow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.mapping.CartItem
import app.theme.brandColors
import app.model.FulfillmentMode

/**
 * Every mode in fulfillmentModes gets its own row in list order. itemsNotEligibleForDelivery only
 * affects the warning text, and this composable removes nothing from the cart.
 */
@Composable
fun FulfillmentModeAlert(
    fulfillmentModes: List<FulfillmentMode>,
    itemsNotEligibleForDelivery: List<CartItem> = emptyList(),
    onSubmit: (FulfillmentMode) -> Unit,
    onCancel: () -> Unit
) {
    // Starts at PICKUP whether or not fulfillmentModes contains it. Because remember has no keys,
    // the choice survives recomposition even if the list passed in changes.
    var selectedMode by remember { mutableStateOf(FulfillmentMode.PICKUP) }
    val context = LocalContext.current
    // A back press or a tap outside the dialog goes to onCancel, so no mode is submitted in that
    // case.
    AlertDialog(
        onDismissRequest = { onCancel() },
        text = {
            // Keep the dialog text at a fixed font scale
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = 1f
                )
            ) {
                // The vertical scroll keeps the options and a long warning reachable when they
                // don't fit in the dialog's height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("How would you like to get your order?")

                    // Fulfillment mode options
                    fulfillmentModes.forEach { mode ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only a check event updates the state and an uncheck is ignored, so
                            // the boxes behave like radio buttons. For example, with PICKUP
                            // selected, tapping PICKUP again passes false and leaves PICKUP
                            // selected.
                            Checkbox(
                                checked = selectedMode == mode,
                                onCheckedChange = { if (it) selectedMode = mode },
                                modifier = Modifier.padding(top = 2.dp),
                                colors = CheckboxDefaults.colors(
                                    checkedColor = MaterialTheme.brandColors.prominent,
                                    checkmarkColor = MaterialTheme.brandColors.inverted
                                )
                            )
                            // The else branch labels PICKUP and any other mode not named above as
                            // "PICKUP".
                            Text(
                                when (mode) {
                                    FulfillmentMode.DINE_IN -> "DINE-IN"
                                    FulfillmentMode.DELIVERY -> "DELIVERY"
                                    else -> "PICKUP"
                                }
                            )
                        }
                    }

                    // Both conditions are needed, so the warning is hidden when delivery isn't
                    // offered, even if ineligible items exist.
                    if (fulfillmentModes.contains(FulfillmentMode.DELIVERY) && itemsNotEligibleForDelivery.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // Titles are joined with ", ", so items titled Soup and Ice appear as
                            // "Soup, Ice" on the line after the message.
                            Text(
                                "Some items in your cart are not eligible for delivery. If you select delivery, they will automatically be removed:\n${
                                    itemsNotEligibleForDelivery.joinToString(
                                        ", "
                                    ) { it.title }
                                }"
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onSubmit(selectedMode) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent),
                content = FulfillmentModeAlertComposables.doneButton
            )
        },
        containerColor = Color.White
    )
}
