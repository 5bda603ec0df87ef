/*
 * Shows a full-width sheet with an order's status heading and an itemized list of its items, each
 * with quantity and line price. OrderStatusSheet draws the close button and two status texts, then
 * passes the order to OrderStatusContent, which builds the item rows. The two OrderStatus
 * extensions at the end supply the heading strings. They name three statuses and send every other
 * value to a default branch. Both the close button and the system back gesture call the same
 * onClickClose callback.
 */
package app.order.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.operations.GetCustomerViewModelQuery
import ui.controls.CloseButton
import app.model.OrderStatus
import app.theme.brandColors
import coil.compose.rememberAsyncImagePainter

@Composable
fun OrderStatusSheet(order: GetCustomerViewModelQuery.Order, onClickClose: () -> Unit) {

    // Sends system back to the close callback, so back and the close button dismiss the sheet the
    // same way.
    BackHandler(onBack = onClickClose)

    Surface(
        modifier = Modifier
            .background(color = MaterialTheme.brandColors.material.background)
            .fillMaxWidth()
            .padding(22.dp)
    ) {
        Column(modifier = Modifier
            .background(color = MaterialTheme.brandColors.material.background)
            .fillMaxWidth()) {

            CloseButton(
                tint = MaterialTheme.brandColors.primaryText,
                onClick = onClickClose,
            )

            // With Color.Unspecified, Text takes its color from the style or the surrounding
            // content color instead of a brand color.
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = order.status.getStatusTitle(),
                color = Color.Unspecified,
                fontSize = 25.sp,
            )
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = order.status.getStatusMessage(),
                color = Color.Unspecified,
                fontSize = 16.sp,
            )

            // Body content, laid out with a fixed font scale of 1
            CompositionLocalProvider(
                LocalDensity provides Density(LocalDensity.current.density, 1.0f)
            ) {
                // Keeps the current pixel density but forces font scale to 1, so sp sizes in the
                // item list ignore the user's font-size setting. The status texts above still
                // scale, and dp sizes are unaffected.
                OrderStatusContent(order = order)
            }

        } // end column
    } // end top level

}

@Composable
private fun OrderStatusContent(order: GetCustomerViewModelQuery.Order) {

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Unspecified)
            .padding(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Unspecified)
                    .padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "Order Details",
                    fontSize = 18.sp,
                )
                // The order label is the fiscalDate value behind a fixed prefix, formatted by its
                // own toString.
                Text(
                    text = "ORD-${order.fiscalDate}",
                    fontSize = 18.sp,
                )
            }
            Divider()
            // Null entries are dropped and each remaining item gets one row. An empty list leaves
            // only the header row and the divider.
            order.items.filterNotNull().forEach { item ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(model = item.imageUrl as? String),
                            contentDescription = "",
                            modifier = Modifier
                                .width(40.dp)
                                .height(40.dp),
                            contentScale = ContentScale.Crop,
                        )
                        Column {
                            // A missing title is shown as an empty string, so the row keeps its
                            // layout.
                            Text(
                                text = item.title ?: "",
                                fontSize = 14.sp,
                            )
                            item.subtitle?.let {
                                Text(
                                    text = it,
                                    color = MaterialTheme.brandColors.alternateText,
                                    fontSize = 14.sp,
                                )
                            }
                            // The removals line appears only when the list is non-null and has at
                            // least one entry.
                            item.removals?.takeIf { it.isNotEmpty() }?.let { removals ->
                                Text(
                                    text = buildAnnotatedString {
                                        removals.forEach { removal ->
                                            withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                                                // Only the title text is struck through. The comma
                                                // separator is appended outside the styled span.
                                                append(removal.title)
                                            }
                                            // The separator goes after every entry that does not
                                            // equal the last one. For example, [Onion, Pickle]
                                            // renders as "Onion, Pickle".
                                            if (removal != removals.last()) {
                                                append(", ")
                                            }
                                        }
                                    },
                                    color = MaterialTheme.brandColors.alternateText,
                                    style = TextStyle(fontSize = 12.sp, fontStyle = FontStyle.Italic),
                                )
                            }
                        }
                    }
                    // The fixed 90dp width keeps the quantity and price columns aligned from row
                    // to row.
                    Row(
                        modifier = Modifier.width(90.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            modifier = Modifier,
                            text = item.quantity.toString(),
                            fontSize = 14.sp,
                        )
                        // A null costCents counts as 0. The integer cents product is divided by
                        // 100.0 and printed with two decimals. For example, costCents 250 and
                        // quantity 3 give 750 / 100.0 = 7.5, shown as "$7.50".
                        Text(text = "$%.2f".format((item.costCents ?: 0) * item.quantity / 100.0),
                            fontSize = 14.sp,)
                    }
                }
            }
        }
    }
}

/**
 * Maps TICKET_PRINTED, READY_FOR_PICKUP and COMPLETE to headings. Any other status falls to "Order
 * received".
 */
fun OrderStatus.getStatusTitle(): String {
    return when (this) {
        OrderStatus.TICKET_PRINTED -> {
            "Preparing your order"
        }
        OrderStatus.READY_FOR_PICKUP -> {
            "Ready for pickup"
        }
        OrderStatus.COMPLETE -> {
            "Order complete"
        }
        else -> {
            "Order received"
        }
    }
}

/**
 * Uses the same three cases as getStatusTitle. For READY_FOR_PICKUP and COMPLETE the message
 * equals the title, so the sheet shows that text twice. Any other status falls to a prompt to
 * check back later.
 */
fun OrderStatus.getStatusMessage(): String {
    return when (this) {
        OrderStatus.TICKET_PRINTED -> {
            "We are preparing your order"
        }
        OrderStatus.READY_FOR_PICKUP -> {
            "Ready for pickup"
        }
        OrderStatus.COMPLETE -> {
            "Order complete"
        }
        else -> {
            "Check back here for updates"
        }
    }
}
