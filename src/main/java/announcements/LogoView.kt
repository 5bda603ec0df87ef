/*
 * Draws a tappable brand logo row made of a leading mark followed by a wordmark image, both tinted
 * with the theme's prominent brand color. When text is null, the leading mark is the icon image.
 * When text is supplied, the leading mark is a filled 30 dp circle showing that text in white. The
 * whole row sends taps to the single onClick callback.
 */
package announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.brandColors
import com.valretra.guest.R

/**
 * Null text selects the icon image, and any non-null text selects the circle badge, whatever its
 * contents.
 */
@Composable
fun LogoView(text: String?, onClick: () -> Unit) {
    // Font scale is pinned to 1 so the logo ignores the system text size setting.
    CompositionLocalProvider(
        LocalDensity provides Density(
            LocalDensity.current.density,
            fontScale = 1.0f
        )
    ) {
        // clickable sits on the Row rather than on a child, so a tap on either the leading mark or
        // the wordmark triggers onClick.
        Row(
            modifier = Modifier.clickable(onClick = onClick)
        ) {
            if (text == null) {
                Image(
                    modifier = Modifier.height(30.dp),
                    painter = painterResource(R.drawable.valretra_icon_logo),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.brandColors.prominent)
                )
            } else {
                // The outer box fixes the badge at 30 dp square and centers its children, so the
                // circle and the text are stacked on the same center.
                Box(
                    modifier = Modifier.size(30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // fillMaxSize grows to the 30 dp parent, and clip comes before background in
                    // the chain, so the fill is painted as a circle rather than a square.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(MaterialTheme.brandColors.prominent)
                    )
                    // Because fontScale is pinned to 1 above, 15 sp renders the same as 15 dp at
                    // any system text setting, so the label keeps a fixed size against the fixed
                    // 30 dp circle.
                    Text(
                        modifier = Modifier,
                        text = text,
                        fontSize = 15.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The wordmark is drawn after both branches. Padding comes after height in the chain,
            // so the 4 dp top inset falls inside the 30 dp and leaves 26 dp for the image.
            Image(
                modifier = Modifier
                    .height(30.dp)
                    .padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                painter = painterResource(R.drawable.wordmark),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(MaterialTheme.brandColors.prominent)
            )
        }
    }
}
