/*
 * Renders one add-on group as a rounded card with a bold title, its subtitle and a button that
 * opens a choice dialog, followed by a removable chip for each selected add-on. The only state
 * held here is whether the dialog is open. Quantities are read from selectedAddOns on every
 * composition, so a tap in the dialog changes the shown number only after the caller passes an
 * updated list back. Every callback receives the choice's orderItem.sku, and the two private
 * helpers match cart items and choices on that same string.
 */
package announcements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valretra.guest.R
import app.mapping.AddOnChoice
import app.mapping.AddOns
import app.mapping.CartItem
import app.theme.brandColors
import app.model.ProductStatus

/**
 * readOnly hides only the quantity controls inside the dialog. The Choose add-ons button still
 * opens the dialog, and the chips below still call removeAddOn when their cancel icon is tapped.
 */
@Composable
fun AddOnSelectorView(
    selectedAddOns: List<CartItem>,
    readOnly: Boolean,
    addOns: AddOns,
    incrementQuantity: (String) -> Unit,
    decrementQuantity: (String) -> Unit,
    removeAddOn: (String) -> Unit
) {
    // Kept with remember, so the dialog stays open across recompositions but not when the
    // composition is recreated.
    var showDialog by remember { mutableStateOf(false) }

    // clip comes before background so the brand shadow colour is drawn with rounded 12 dp corners;
    // swapping the two would paint square corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .background(MaterialTheme.brandColors.shadow)
    ) {
        // The 16 dp padding sits inside the clipped card, so it insets the text and button from
        // the rounded edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = buildAnnotatedString {
                        // Only the category is bold; a single space separates it from the
                        // description.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(addOns.title)
                        }
                        append(" ")
                        append(addOns.subtitle)
                    }
                )
            }
            // Only opens the dialog. Nothing in the card reads readOnly, so the button is shown
            // and active in both modes.
            Button(
                onClick = { showDialog = true },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent)
            ) {
                Text(text = "Choose add-ons")
            }
        }
    }
    // This column sits outside the rounded card, so the selected add-on rows are drawn without the
    // card background.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Both the dialog and the chip list live in this padded column. The dialog draws in its
        // own window, so its place here does not affect the layout of the chips.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The dialog content ignores the system font scale
            val dialogDensity = Density(LocalDensity.current.density, 1.0f)
            // The dialog is composed only while showDialog is true; both dismissing it and
            // pressing Done close it.
            if (showDialog) {
                // Inside, dialogDensity keeps the device's pixel density but sets fontScale to
                // 1.0. With a system font scale of 1.3, the 16 sp title therefore renders at 16
                // dp-equivalent here instead of about 20.8.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    confirmButton = {
                        Button(
                            onClick = { showDialog = false },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.prominent)
                        ) {
                            // Done commits nothing: each plus or minus tap has already called its
                            // callback, so closing only hides the dialog.
                            Text(text = "Done")
                        }
                    },
                    text = {
                        CompositionLocalProvider(LocalDensity provides dialogDensity) {
                            // Read once per dialog composition and shared by every choice row.
                            val soldOutColor = MaterialTheme.brandColors.disabled
                            val activeColor = MaterialTheme.brandColors.prominent
                            // The scroll position is remembered only while the dialog is composed,
                            // so closing and reopening starts again at the top. Long choice lists
                            // scroll inside the dialog body.
                            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                                // Rows follow the order of addOns.choices; a choice already in the
                                // cart is listed once here, whatever its quantity.
                                for (choice in addOns.choices) {
                                    // Sold-out choices stay listed and their minus button stays
                                    // active, so an already chosen sold-out add-on can still be
                                    // reduced; only the plus button checks soldOut.
                                    val soldOut = choice.status == ProductStatus.SOLD_OUT
                                    // SpaceBetween pins the title to the left and the quantity
                                    // controls to the right edge of the dialog's content width.
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Available choices use plain black rather than a theme
                                        // colour; sold-out ones take the disabled colour.
                                        Text(
                                            text = choice.title,
                                            modifier = Modifier.padding(8.dp),
                                            color = if (soldOut) soldOutColor else Color.Black,
                                            style = TextStyle(fontSize = 16.sp)
                                        )
                                        // When readOnly is true the quantity controls are hidden
                                        // (with animation) and only the choice names remain.
                                        AnimatedVisibility(visible = !readOnly) {
                                            // Minus, count and plus sit together in one inner Row,
                                            // so they animate in and out as a unit.
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                // Clipping to a circle before clickable gives the 25
                                                // dp minus icon a round tap ripple. When the choice
                                                // is sold out, only the tint changes, not the click
                                                // handler.
                                                Image(
                                                    painter = painterResource(R.drawable.subtract),
                                                    contentDescription = "",
                                                    modifier = Modifier
                                                        .size(25.dp)
                                                        .clip(CircleShape)
                                                        .clickable {
                                                            // The id is passed even when the shown quantity is
                                                            // already 0; any lower bound is left to
                                                            // decrementQuantity.
                                                            decrementQuantity.invoke(choice.orderItem.sku)
                                                        },
                                                    contentScale = ContentScale.Crop,
                                                    colorFilter = ColorFilter.tint(if (soldOut) soldOutColor else activeColor)
                                                )
                                                // Shows the first cart quantity for this sku via
                                                // findQuantity, e.g. 0 for a choice not yet chosen
                                                // and 2 after two increments have reached the
                                                // caller.
                                                Text(
                                                    text = "%d".format(findQuantity(selectedAddOns, choice.orderItem.sku)),
                                                    modifier = Modifier.padding(14.dp),
                                                    style = TextStyle(
                                                        color = if (soldOut) soldOutColor else activeColor,
                                                        fontSize = 18.sp
                                                    )
                                                )
                                                // The plus icon still takes taps when sold out. The
                                                // check inside the handler turns them into no-ops,
                                                // and the disabled tint is the only visual cue.
                                                Image(
                                                    painter = painterResource(R.drawable.add),
                                                    contentDescription = "",
                                                    modifier = Modifier
                                                        .size(25.dp)
                                                        .clip(CircleShape)
                                                        .clickable {
                                                            // Sold out add-ons cannot be increased
                                                            if (!soldOut) {
                                                                // No upper bound is applied here; any maximum is
                                                                // left to incrementQuantity.
                                                                incrementQuantity.invoke(choice.orderItem.sku)
                                                            }
                                                        },
                                                    contentScale = ContentScale.Crop,
                                                    colorFilter = ColorFilter.tint(if (soldOut) soldOutColor else activeColor)
                                                )
                                            }
                                        }
                                    }
                                    // A divider follows every choice, including the last one.
                                    Divider()
                                }
                            }
                        }
                    },
                    containerColor = Color.White
                )
            }
            // Every selected add-on gets its own row, and tapping it removes that item by id
            // whatever its quantity.
            for (item in selectedAddOns) {
                // For quantity 2 of a choice named "Fries" this gives "2x Fries". If the id
                // matches no choice, the name part is empty, giving "2x ".
                val label = "%dx %s".format(item.quantity, findAddOn(addOns, item.sku)?.title ?: "")
                // Tapping the chip's cancel icon, not its label, triggers removal; a sold-out
                // add-on can be removed the same way.
                RemovableChip(label, "") {
                    // Removes by sku. If selectedAddOns held two entries with the same sku, one
                    // tap passes that sku once and the caller decides which entries go.
                    removeAddOn.invoke(item.sku)
                }
            }
        }
    }
}

/**
 * Cart items and choices are matched on orderItem.sku, and the first match wins; an id with no
 * matching choice gives null.
 */
private fun findAddOn(addOns: AddOns, id: String): AddOnChoice? =
    addOns.choices.firstOrNull { it.orderItem.sku == id }

/**
 * Takes the first cart item with this id, so later duplicates are ignored; an add-on not in the
 * cart shows 0.
 */
private fun findQuantity(selectedAddOns: List<CartItem>, id: String): Int =
    selectedAddOns.firstOrNull { it.sku == id }?.quantity ?: 0
