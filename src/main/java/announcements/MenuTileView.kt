/*
 * Renders one square menu tile: a remotely loaded picture over a centred title, with an optional
 * "Sold Out" badge laid over the top-left corner. The caller supplies the data and a click
 * callback, and the tile keeps no state of its own. The whole tile is built under a density whose
 * font scale is pinned to 1, so only sp text sizes ignore the user's setting. The card's onClick
 * forwards taps to onSelected, and the badge is drawn after the image and title so it paints above
 * them.
 */
package announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.brandColors
import coil.compose.rememberAsyncImagePainter

/**
 * Stateless, so the tile changes only when the caller recomposes it with new title, imageUrl or
 * soldOut values.
 */
@Composable
fun MenuTileView(
    title: String,
    imageUrl: String,
    soldOut: Boolean,
    onSelected: () -> Unit
) {
    // Ignore the system font scale so the tile layout stays fixed
    val density = Density(LocalDensity.current.density, fontScale = 1f)
    // The overridden density keeps the real pixel density, so dp sizes are unchanged and only sp
    // text stops following the system font scale.
    CompositionLocalProvider(LocalDensity provides density) {
        // The 14.dp padding sits outside the card, spacing neighbouring tiles apart.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ElevatedCard(
                onClick = onSelected,
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
            ) {
                // Children of a Box are stacked in order, so the badge declared after the Column
                // lands on top of it at the Box's default top-start corner.
                Box {
                    // fillMaxWidth followed by aspectRatio(1f) makes the column as tall as it is
                    // wide, for example 200dp by 200dp.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The weights split the square's height 0.8 to 0.2, so a 200dp tile gives
                        // the image 160dp and the title 40dp. Coil loads the picture
                        // asynchronously and remembers the painter per imageUrl, and Crop fills
                        // the area by trimming whatever overflows.
                        Image(
                            painter = rememberAsyncImagePainter(imageUrl),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(0.8f),
                            contentScale = ContentScale.Crop
                        )

                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(0.2f),
                            fontSize = 17.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    // With soldOut false no badge is composed, and the tile shows only the picture
                    // and title.
                    if (soldOut) {
                        // The padding comes before the background, so the pill is inset 8dp from
                        // the corner. The spaces in the text widen the pill on both sides.
                        Text(
                            fontSize = 14.sp,
                            modifier = Modifier
                                .padding(8.dp)
                                .background(
                                    color = MaterialTheme.brandColors.prominent,
                                    shape = RoundedCornerShape(8.dp)
                                ),
                            color = MaterialTheme.brandColors.inverted,
                            text = "  Sold Out  "
                        )
                    }
                }
            }
        }
    }
}
