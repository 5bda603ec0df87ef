/*
 * Shows announcements as a horizontally swipeable row of cards with a page indicator underneath.
 * Each card shows an icon picked from the announcement's icon type, a bold title, an optional
 * subtitle and body, and a close icon when the item is user-dismissible. Taps report the
 * announcement's id through onClick and onDismiss. Nothing here changes the list, so the cards on
 * screen change only when the caller passes a new list. The pager and the indicator share one
 * pager state, so the dots follow the page being shown.
 */
package announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.valretra.guest.R
import app.mapping.Announcement
import app.mapping.AnnouncementType
import app.theme.brandColors

/**
 * Needs the opt-in because the Accompanist pager APIs used below are marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AnnouncementPager(
    announcements: List<Announcement>,
    onClick: (String) -> Unit,
    onDismiss: (String) -> Unit,
) {
    // Remembered across recompositions and passed to both the pager and the indicator; this shared
    // state is what keeps the dots in step with swipes.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier.padding(bottom = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One page per announcement, so the page index runs from 0 to size minus 1 and the get
        // call below stays in range; an empty list gives zero pages.
        HorizontalPager(
            count = announcements.size,
            state = pagerState,
            itemSpacing = 8.dp,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.Top,
        ) { page ->
            val item = announcements.get(page)
            // The whole card is the tap target for opening an announcement, and it reports only
            // the id, not the item itself.
            ElevatedCard(
                onClick = { onClick(item.id) },
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.elevatedCardColors(
                    containerColor = Color.White
                ),
                elevation = CardDefaults.elevatedCardElevation(
                    defaultElevation = 2.dp
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(
                            when (item.icon) {
                                // CLOCK and FLAG get their own drawables; every other type falls
                                // back to the app logo.
                                AnnouncementType.CLOCK -> R.drawable.ic_clock
                                AnnouncementType.FLAG -> R.drawable.ic_flag
                                else -> R.drawable.valretra_icon_logo
                            }
                        ), contentDescription = "", modifier = Modifier
                            .size(40.dp)
                            .padding(start = 16.dp),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color.Black)
                    )
                    // The weight lets the text take all width left over after the icons, which
                    // keeps the close icon pinned to the right edge.
                    Box(
                        modifier = Modifier
                            .padding(12.dp)
                            .weight(1f),
                    ) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                item.title, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold
                            )
                            // With no subtitle, no Text is emitted at all, so no blank line is
                            // left in the card.
                            item.subtitle?.let {
                                Text(
                                    it,
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                )
                            }
                            // The body is shown in the same way, only when it is present.
                            item.body?.let {
                                Text(
                                    it,
                                    color = Color.Black,
                                    fontSize = 15.sp,
                                )
                            }
                        }
                    }
                    // Non-dismissible items get no close icon, so the text takes that width as
                    // well. A tap on this icon goes to onDismiss with the item's id.
                    if (item.isUserDismissible) {
                        Image(
                            painter = painterResource(R.drawable.ic_close), contentDescription = "", modifier = Modifier
                                .size(40.dp)
                                .padding(12.dp)
                                .clickable { onDismiss(item.id) },
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(MaterialTheme.brandColors.primaryText)
                        )
                    }
                }
            }
        }
        // With a single page the dots are made fully transparent rather than removed, so they keep
        // their space and the card area does not shift. For example, one announcement gives alpha
        // 0 and three give alpha 1.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.alpha(if (pagerState.pageCount == 1) 0f else 1f),
        )
    }
}
