/*
 * Shows a titled, horizontally swipeable row of cards, one per recent order, and reports a tapped
 * card's order to the caller. Each card shows a reference line, the local time the order was
 * placed, an item count and the amount paid in dollars. The placed time comes from parseOrderDate,
 * which reads a UTC ISO-8601 string with milliseconds and returns null on any mismatch; the card
 * then falls back to a plain label. One pager state drives both the pager and its dot indicator,
 * and text sizes ignore the user's font scale.
 */
package announcements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import app.api.operations.GetCustomerViewModelQuery.Order
import app.theme.brandColors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalPagerApi::class)
@Composable
fun OrderStatusPager(
    recentOrders: List<Order>,
    onOrderClick: (Order) -> Unit,
) {
    // This single state is shared by the pager and the indicator below, which is how the dots
    // follow the current page.
    val pagerState = rememberPagerState()

    // Keep the density but ignore the user's font scale
    CompositionLocalProvider(LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 1f)) {
        Column(
            modifier = Modifier.padding(bottom = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 0.dp).fillMaxWidth(),
                text = "Recent orders",
                color = MaterialTheme.brandColors.primaryText,
            )
            // The page count is the list size, so each page index maps directly into recentOrders;
            // an empty list yields a pager with no pages.
            HorizontalPager(
                count = recentOrders.size,
                state = pagerState,
                itemSpacing = 8.dp,
                contentPadding = PaddingValues(horizontal = 16.dp, 8.dp),
            ) { page ->
                val order = recentOrders[page]
                ElevatedCard(
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.brandColors.block),
                    elevation = CardDefaults.elevatedCardElevation(8.dp),
                    onClick = {
                        onOrderClick(order)
                    },
                ) {
                    Box(
                        modifier = Modifier.padding(12.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The three spacers split the row's leftover width in a 0.6 : 1.0 :
                            // 0.3 ratio (of 1.9 in total), so the reference text sits left of
                            // centre and the details column sits right of centre.
                            Spacer(modifier = Modifier.weight(0.6f))
                            Text(
                                text = "JOY\n\n" + order.referenceNumber,
                                fontWeight = FontWeight.Bold,
                                fontSize = 44.sp,
                                color = MaterialTheme.brandColors.accent
                            )
                            Spacer(modifier = Modifier.weight(1.0f))
                            Column(
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // This default stays whenever the timestamp is missing, is not a
                                // String, or does not match the expected pattern.
                                var orderPlacedText = "Order placed"
                                try {
                                    // A non-String placedAt becomes an empty string, which fails
                                    // to parse, so parseOrderDate returns null.
                                    val orderDate = parseOrderDate((order.placedAt as? String) ?: "")
                                    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

                                    // The parsed instant is formatted in the device's default time
                                    // zone and locale, so a UTC time of 11:11 is shown as local
                                    // time.
                                    if (orderDate != null) {
                                        orderPlacedText = "Order placed at ${timeFormat.format(orderDate)}"
                                    }
                                } catch (_: ParseException) {
                                }

                                // Quantity label
                                val unitCount = order.itemCount()
                                // A count of exactly 1 gets the singular form; any other value,
                                // including 0, gets "N items".
                                val unitText = if (unitCount == 1) "1 item" else "$unitCount items"

                                Text(
                                    text = orderPlacedText,
                                    fontSize = 16.sp,
                                    color = Color.White,
                                    fontWeight = FontWeight.Black
                                )
                                Text(
                                    text = unitText,
                                    fontSize = 16.sp,
                                    color = Color.White
                                )
                                // Cents are converted to dollars and rounded to two places; for
                                // example, 1250 becomes 12.5 and is shown as "$12.50".
                                val dollars = order.totalPaidCents / 100.0
                                val priceText = "\$%.2f".format(dollars)
                                Text(
                                    text = priceText,
                                    fontSize = 16.sp,
                                    color = Color.White,
                                )
                            }
                            Spacer(modifier = Modifier.weight(0.3f))
                        }
                    }
                }
            }
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.alpha(if (pagerState.pageCount == 1) 0.0f else 1.0f)
            )
        }
    }
}


fun parseOrderDate(placedAt: String?): Date? {
    // Try ISO8601 with milliseconds "2025-01-01T11:11:11.456Z"
    return parseIsoTimestamp(placedAt)
}

/**
 * A new formatter is built on every call, so no SimpleDateFormat instance is shared between
 * callers or threads.
 */
private fun parseIsoTimestamp(value: String?): Date? {
    return try {
        // The trailing 'Z' is matched as a literal character, not read as a zone. An input without
        // the ".SSS" part, such as "2025-01-01T11:11:11Z", therefore fails to parse.
        val formatterWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Because the literal Z carries no zone information, the UTC zone set here is what makes
        // the parsed time UTC.
        formatterWithMillis.timeZone = TimeZone.getTimeZone("UTC")
        formatterWithMillis.parse(value)
    } catch (_: ParseException) {
        // Any input that does not fit the pattern, including an empty string, ends up here as null
        // rather than as an exception.
        null
    }
}
