/*
 * Renders a product detail sheet in Jetpack Compose where a guest picks a variant, marks
 * ingredients to remove, chooses add-ons and a quantity, then passes the resulting cart items to
 * the caller. ProductDetailSheet keeps all selection state in remembered Compose state tied to the
 * product. On every recomposition it resolves the chosen variant again through
 * findSelectedVariant, so the image, price, subtitle, removal list and stock limit all follow the
 * current SKU. OrderRemovalSelector draws a single removal row and reports taps back to the sheet,
 * which owns the list of removed options. Only the add button joins the variant's order item, the
 * quantity, the removals and the add-on items into one list for onAddToCart.
 */
package app.order.sheets

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mapping.CartItem
import app.mapping.MenuSection
import app.mapping.OrderOption
import app.model.ProductStatus
import app.theme.brandColors
import announcements.AddOnSelectorView
import coil.compose.rememberAsyncImagePainter
import ui.controls.MultiToggleGroupList
import ui.controls.CloseButton
import com.valretra.guest.R
import kotlinx.coroutines.launch

/**
 * Draws one removable ingredient as a tappable row. Here selected means the ingredient stays in
 * the order, so an unselected row gets 70% surface alpha, struck-through text and an unchecked
 * box. The caller decides what a tap does through onClick.
 */
@Composable
fun OrderRemovalSelector(
    removalOption: OrderOption, selected: Boolean, onClick: () -> Unit
) {
    val colors = MaterialTheme.brandColors
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .background(colors.material.surface.copy(alpha = if (selected) 1.0f else 0.7f))
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both text lines and the checkbox tint use this one color, so the whole row switches
        // together between prominent and secondary.
        val contentColor = if (selected) colors.prominent else colors.material.secondary
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp, 16.dp, 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Column is Name, Description
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    removalOption.title,
                    modifier = Modifier,
                    style = TextStyle(
                        color = contentColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = if (selected) TextDecoration.None else TextDecoration.LineThrough
                    )
                )
                // The subtitle is skipped when it is null or just repeats the title, so a title
                // "Onions" with subtitle "Onions" shows a single line.
                removalOption.subtitle?.takeIf { it != removalOption.title }?.let {
                    Text(
                        it,
                        modifier = Modifier,
                        style = TextStyle(
                            color = contentColor,
                            fontSize = 17.sp,
                            textDecoration = if (selected) TextDecoration.None else TextDecoration.LineThrough
                        )
                    )
                }
            }
            Image(
                painter = painterResource(
                    if (selected) R.drawable.check_box_checked else R.drawable.check_box_unchecked
                ),
                contentDescription = "",
                modifier = Modifier.size(33.dp),
                colorFilter = ColorFilter.tint(contentColor)
            )
        }
    }
}

/**
 * Holds the selection state for one product and redraws the sheet from it. When canAdd is false
 * the add button is not drawn and the add-on selector is read-only, but variant, removal and
 * quantity controls still respond. product.items must not be empty, because the initial SKU and
 * both price checks call first().
 */
@Composable
fun ProductDetailSheet(
    product: MenuSection,
    onClickClose: () -> Unit,
    // Also receives the AddOn cart items that make up the product item
    onAddToCart: (List<CartItem>) -> Unit,
    canAdd: Boolean
) {

    // --- menu logic ---
    var selectedVariantSku = remember(product.id) { mutableStateOf(product.items.first().sku) }
    // Starts at 1. Because remember is keyed on product.id, switching to another product resets
    // the quantity, the chosen SKU and the add-ons together.
    var quantity = remember(product.id) { mutableIntStateOf(1) }
    // For AddOn items
    val selectedAddOns = remember(product.id) { mutableStateListOf<CartItem>() }
    // Keyed on the current variant's removables. When a variant change brings a removables list
    // that is not equal to the old one, this starts as a new empty list, so removals from the
    // previous variant do not carry over.
    val selectedRemovals = remember(product.findSelectedVariant(selectedVariantSku).removables) {
        mutableStateListOf<OrderOption>()
    }
    // Needed only for the Toast in the add button's handler.
    val context = LocalContext.current
    // animateScrollTo is a suspending call, so the expand-click handler launches it in this
    // composition-scoped coroutine scope.
    val coroutineScope = rememberCoroutineScope()

    // Recomputed on every recomposition from the current variant, so it updates as soon as the SKU
    // changes. It both disables the add button and changes its label.
    val isSoldOut = product.findSelectedVariant(selectedVariantSku).status == ProductStatus.SOLD_OUT

    // Make child column scrollable
    val scrollState = rememberScrollState()

    // The system back gesture closes the sheet through the same callback as the close button.
    BackHandler(onBack = onClickClose)
    // fillMaxHeight(0.9f) limits the sheet to 90% of the available height.
    Surface(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.brandColors.material.background)
            .fillMaxHeight(0.9f).padding(22.dp)
    ) {
        val colors = MaterialTheme.brandColors
        Column(
            modifier = Modifier.background(colors.material.background)
        ) {
            Box(
                modifier = Modifier.align(Alignment.Start).padding(bottom = 8.dp)
            ) {
                CloseButton(onClick = onClickClose)
            }

            // weight(1f) gives the scrolling body whatever height is left between the close button
            // and the quantity row. The quantity row and add button therefore stay fixed at the
            // bottom while the body scrolls.
            Column(
                modifier = Modifier.verticalScroll(scrollState).fillMaxWidth().weight(1f)
            ) {
                // Title & description
                Image(
                    painter = rememberAsyncImagePainter(
                        product.findSelectedVariant(selectedVariantSku).imageUrl
                    ),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.5f).padding(8.dp),
                    contentScale = ContentScale.Crop
                )
                Text(
                    product.title,
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 20.sp)
                )
                // A single variant has no selector, so its price is shown right here. For example,
                // 1299 cents / 100.0 formats as $12.99.
                if (product.items.size == 1) {
                    Text(
                        "$" + "%.2f".format(
                            product.findSelectedVariant(selectedVariantSku).priceCents
                                .toDouble() / 100.0
                        ),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = TextStyle(fontSize = 15.sp)
                    )
                }
                Text(
                    product.findSelectedVariant(selectedVariantSku).subtitle,
                    modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                    style = TextStyle(fontSize = 14.sp)
                )

                // Don't show the below option selection or price list to customers if the
                // no options are available
                if (product.items.size > 1) {
                    // When every variant costs the same, one shared price (the first item's) is
                    // shown here and the selector hides per-option prices. When prices differ, the
                    // selector shows each option's own price instead.
                    if (!product.isPriceMixed()) {
                        Text(
                            "$" + "%.2f".format(
                                product.items.first().priceCents
                                    .toDouble() / 100.0
                            ),
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = TextStyle(fontSize = 14.sp)
                        )
                    }
                    // The callback stores the new SKU first and then reads the variant through the
                    // same state, so the clamp uses the new variant's maxQuantity. For example, a
                    // quantity of 5 becomes 3 when the new variant allows 3, while a quantity of 2
                    // stays 2.
                    MultiToggleGroupList(
                        product.items,
                        onSelectOption = { selectedVariantId ->
                            // Live updated; the quantity is kept within the new variant's maximum
                            selectedVariantSku.setSelectedSku(selectedVariantId)
                            quantity.setQuantity(minOf(quantity.getQuantity(), product.findSelectedVariant(selectedVariantSku).maxQuantity))
                        },
                        showPrices = product.isPriceMixed(),
                        selectedOptionSku = selectedVariantSku.getSelectedSku()
                    )
                }

                // Read from the currently selected variant, so this section changes, or
                // disappears, when the variant changes.
                val dietaryRestrictions = product.findSelectedVariant(selectedVariantSku).removables
                if (!dietaryRestrictions.isNullOrEmpty()) {
                    // Collapsed at first, and collapsed again whenever the removables list
                    // changes, because remember is keyed on that list.
                    val expanded = remember(dietaryRestrictions) { mutableStateOf(false) }
                    // A remembered interaction source combined with indication = null lets the
                    // header react to taps without showing a ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // The flag is flipped first and then read back, so the scroll is
                                // launched only when the list opens, not when it closes.
                                expanded.setExpanded(!expanded.getExpanded())
                                if (expanded.getExpanded()) {
                                    // Scroll to the bottom so the opened list is visible
                                    coroutineScope.launch {
                                        // ScrollState clamps the target to its maximum, so
                                        // Int.MAX_VALUE animates to the end of the content,
                                        // whatever its height.
                                        scrollState.animateScrollTo(Int.MAX_VALUE)
                                    }
                                }
                            },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("Dietary Restrictions")
                            Image(
                                painter = painterResource(
                                    R.drawable.expand_more_chevron
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(34.dp)
                                    .rotate(if (expanded.getExpanded()) 180f else 0f),
                            )
                        }

                        // For each option, selected is true when no entry in selectedRemovals has
                        // the same id. That means the ingredient is kept, and matching uses id,
                        // not object equality.
                        if (expanded.getExpanded()) {
                            dietaryRestrictions.forEach { dietaryRestriction ->
                                val selected =
                                    selectedRemovals.firstOrNull { it.id ==
                                            dietaryRestriction.id } == null
                                // A tap toggles membership by id. The first tap records the option
                                // as a removal and the row turns struck through; the next tap
                                // takes it out of the list again.
                                OrderRemovalSelector(
                                    removalOption = dietaryRestriction,
                                    selected = selected,
                                    onClick = {
                                        val removalIndex =
                                            selectedRemovals.indexOfFirst { it.id ==
                                                    dietaryRestriction.id }
                                        if (removalIndex == -1) {
                                            // Addition
                                            selectedRemovals.add(dietaryRestriction)
                                        } else {
                                            // Removal
                                            selectedRemovals.removeAt(removalIndex)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }

                // add ons
                if (product.addOns != null) {
                    // selectedAddOns holds one CartItem per SKU, and its quantity field counts how
                    // many of that add-on were picked. The three callbacks below are the only
                    // writers. incrementQuantity needs a SKU that exists in
                    // product.addOns.choices, because first() throws NoSuchElementException when
                    // no choice matches.
                    AddOnSelectorView(
                        selectedAddOns = selectedAddOns,
                        readOnly = !canAdd,
                        addOns = product.addOns,
                        incrementQuantity = { sku ->
                            val foundIndex = selectedAddOns.indexOfFirst { addOn ->
                                addOn.sku == sku
                            }
                            if (foundIndex == -1) {
                                // Not yet added
                                selectedAddOns.add(
                                    product.addOns.choices
                                        .first { it.orderItem.sku == sku }.orderItem
                                        .copy(quantity = 1)
                                )
                            } else {
                                // The entry is replaced with a copy instead of being changed in
                                // place, so the snapshot list records a write and recomposes. For
                                // example, quantity 2 becomes a new item with quantity 3 at the
                                // same index.
                                val foundAddOn = selectedAddOns[foundIndex]
                                selectedAddOns[foundIndex] = foundAddOn.copy(
                                    quantity = foundAddOn.quantity + 1
                                )
                            }
                        },
                        decrementQuantity = {
                            val foundIndex = selectedAddOns.indexOfFirst { addOn -> addOn.sku == it }
                            if (foundIndex != -1) {
                                // When the quantity reaches one, the entry is removed instead of
                                // dropping to zero, so every entry in selectedAddOns keeps a
                                // quantity of at least 1. A SKU that is not in the list is
                                // ignored.
                                val foundAddOn = selectedAddOns[foundIndex]
                                if (foundAddOn.quantity == 1) {
                                    // Remove entirely
                                    selectedAddOns.removeAt(foundIndex)
                                } else {
                                    // Decrement
                                    selectedAddOns[foundIndex] = foundAddOn.copy(
                                        quantity = foundAddOn.quantity - 1
                                    )
                                }
                            }
                        },
                        removeAddOn = {
                            val foundIndex = selectedAddOns.indexOfFirst { addOn -> addOn.sku == it }
                            if (foundIndex != -1) {
                                // Removes the entry whatever its quantity. A SKU that is not in
                                // the list is ignored.
                                selectedAddOns.removeAt(foundIndex)
                            }
                        }
                    )
                }
            }

            // The quantity row sits outside the scrolling column, so it stays visible however long
            // the body is.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Quantity",
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = TextStyle(color = colors.prominent, fontSize = 18.sp)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.subtract),
                        contentDescription = "",
                        modifier = Modifier.height(25.dp).clip(CircleShape).clickable {
                            // Decrement stops at 1, so this control never takes the quantity below
                            // one.
                            if (quantity.getQuantity() > 1) quantity.setQuantity(quantity.getQuantity() - 1)
                        },
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(colors.prominent)
                    )
                    // Reading intValue during composition subscribes this text to the quantity
                    // state, so it redraws on each change.
                    Text(
                        text = "%d".format(quantity.getQuantity()),
                        modifier = Modifier.padding(14.dp),
                        style = TextStyle(color = colors.prominent, fontSize = 18.sp)
                    )
                    Image(
                        painter = painterResource(R.drawable.add),
                        contentDescription = "",
                        modifier = Modifier.height(25.dp).clip(CircleShape).clickable {
                            // Only add if we havent run into inventory rules
                            if ((quantity.getQuantity() < product.findSelectedVariant(selectedVariantSku).maxQuantity)) {
                                // Only reached while the quantity is below the selected variant's
                                // maxQuantity. With maxQuantity 3 the count stops at 3, and a
                                // maxQuantity of 1 or less blocks any increase from the starting
                                // value.
                                quantity.setQuantity(quantity.getQuantity() + 1)
                            }
                        },
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(colors.prominent)
                    )
                }
            }

            // When canAdd is false no button is drawn at all.
            if (canAdd) {
                Button(
                    onClick = {
                        if (quantity.getQuantity() == 0) {
                            Toast.makeText(
                                context,
                                "Please select a quantity",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The parent item is the selected variant's order item, copied with
                            // the chosen quantity and a new list made from selectedRemovals. Later
                            // taps in the sheet therefore do not change the list handed on.
                            val parentItem = product.findSelectedVariant(selectedVariantSku).orderItem.copy(
                                quantity = quantity.getQuantity(),
                                removals = selectedRemovals.toList()
                            )
                            // The parent item comes first, followed by the add-ons in the order
                            // they were first added. Each add-on keeps its own count, which is not
                            // multiplied by the parent quantity.
                            onAddToCart(listOf(parentItem) + selectedAddOns)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSoldOut,
                    colors = ButtonDefaults.buttonColors(containerColor = colors.prominent)
                ) {
                    // The label follows isSoldOut, which also disables the button, so a sold-out
                    // variant shows "Sold Out" on a button that cannot be tapped.
                    Text(
                        text = if (isSoldOut) "Sold Out" else "Add to order",
                        style = TextStyle(
                            color = MaterialTheme.brandColors.material.background,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }


}



/**
 * These thin accessors read and write intValue directly, so a read during composition still
 * subscribes the caller to recomposition.
 */
private fun MutableIntState.getQuantity() = this.intValue
private fun MutableIntState.setQuantity(newValue: Int) {
    this.intValue = newValue
}

/**
 * Resolves the variant again on every call instead of caching it, so callers always get the
 * variant for the current SKU state. What happens with an unknown SKU depends on variantBySku.
 */
private fun MenuSection.findSelectedVariant(
    selectedSku: MutableState<String>
) = this.variantBySku(selectedSku.getSelectedSku())

/**
 * True when any variant's price differs from the first one. For example, 500, 500, 650 cents gives
 * true, 500, 500 gives false, and a single item always gives false. An empty items list throws,
 * because of first().
 */
private fun MenuSection.isPriceMixed(): Boolean {
    val firstPriceCents: Int = this.items.first().priceCents
     return this.items.any { item ->
        item.priceCents != firstPriceCents
    }
}

/**
 * Reading value inside composition subscribes the caller, so screens that read the SKU this way
 * redraw when it changes.
 */
private fun MutableState<String>.getSelectedSku(): String {
    return this.value
}

private fun MutableState<String>.setSelectedSku(newSku: String) {
    this.value = newSku
}


/**
 * Like the SKU accessors, a read during composition subscribes the caller, which is what lets the
 * chevron rotation and the option list follow the flag.
 */
private fun MutableState<Boolean>.getExpanded(): Boolean {
    return this.value
}

private fun MutableState<Boolean>.setExpanded(newExpanded: Boolean) {
    this.value = newExpanded
}
