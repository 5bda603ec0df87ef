/*
 * Renders a square "NOW SERVING" announcement card showing a farm name in large type above a
 * farmer name. Colours come from the app's brand palette, and a tap calls onSelected. Only the
 * content inside the card is built under a density whose font scale is pinned to 1, so the labels
 * keep fixed sizes.
 */
package announcements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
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
import app.theme.brandColors

/**
 * Stateless; the card changes only when the caller passes new farm or farmer strings.
 */
@Composable
fun NowServingTileView(
    farm: String,
    farmer: String,
    onSelected: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The card background uses the brand nowServingBackground colour, against which the white
        // heading and accent-coloured names are drawn.
        ElevatedCard(
            onClick = onSelected,
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.brandColors.nowServingBackground
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
        ) {
            // Ignore the system font scale so the tile layout stays fixed
            val density = Density(LocalDensity.current.density, fontScale = 1f)
            // The override keeps the real pixel density, so dp spacing is unchanged and only the
            // sp font sizes stop scaling.
            CompositionLocalProvider(LocalDensity provides density) {
                // aspectRatio comes before padding, so the square is measured first and the text
                // is then inset 16dp inside it. CenterStart centres the column vertically against
                // the left edge.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The three texts stack top to bottom as heading, farm, and farmer, with no
                    // added spacing between them.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                    ) {
                        Text(
                            text = "NOW SERVING",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // The farm name gets the largest size and the Black weight, making it the
                        // most prominent line on the card.
                        Text(
                            color = MaterialTheme.brandColors.accent,
                            text = farm,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Black
                        )

                        // The farmer line shares the accent colour but uses the smallest size and
                        // default weight.
                        Text(
                            color = MaterialTheme.brandColors.accent,
                            text = farmer,
                            fontSize = 16.sp
                        )
                    }
                }

            }
        }
    }
}
