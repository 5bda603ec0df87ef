/*
 * Draws the about screen as one composable that the caller shows and hides. The sheet keeps no
 * state: a single close callback from the caller serves both the close button and system back. The
 * links open through the URI handler taken from composition. The slogan comes from
 * AboutSheetComposables and is shown with the font scale fixed at 1.
 */
package app.order.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import ui.controls.CloseButton
import app.theme.brandColors
import com.valretra.guest.R

/**
 * Holds the full-screen sheet with the slogan, the contact and policy links, and the launch image.
 */
object AboutSheet {

    /**
     * Must be called from composition. The sheet fills whatever space its parent gives it, so the
     * caller decides whether it covers the whole screen.
     */
    @Composable
    fun ShowAboutSheet(
        onClickClose: () -> Unit
    ) {
        // Read once here, because the clickable lambdas below are not composable and cannot read
        // composition locals themselves.
        val uriHandler = LocalUriHandler.current

        // SpaceBetween spreads the four visible children (close button, slogan, links, launch
        // image) over the full height. BackHandler takes no space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.brandColors.material.background)
                .padding(12.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // System back and the close button both call the same callback, so the two ways out
            // behave the same. This only applies while the sheet is in composition.
            BackHandler(onBack = onClickClose)

            // CloseButton gets the same lambda as BackHandler, so both exits change together if
            // the caller passes a different callback.
            CloseButton(onClick = onClickClose)

            // The slogan ignores the system font scale
            CompositionLocalProvider(
                LocalDensity provides Density(LocalDensity.current.density, 1f),
                content = AboutSheetComposables.slogan
            )

            // Grouping the links in their own Column makes SpaceBetween treat them as one child.
            // The 20dp spacers inside it therefore stay fixed instead of stretching with the
            // screen height.
            Column {
                // The icon is tinted with the brand text colour so it matches the text links below
                // it.
                Image(
                    painter      = painterResource(R.drawable.instagram),
                    contentDescription = "",
                    modifier     = Modifier
                        .height(25.dp)
                        .clickable {
                            // The tap target is the 25dp-high image itself, so its width, and with
                            // it the tappable area, follows the drawable's aspect ratio under Fit.
                            uriHandler.openUri("https://instagram.com/examplebrand")
                        },
                    contentScale = ContentScale.Fit,
                    colorFilter  = ColorFilter.tint(MaterialTheme.brandColors.primaryText)
                )

                // There is a 20dp gap between each link in this column.
                Spacer(modifier = Modifier.height(20.dp))

                // These text links use the default text style under the normal density, so unlike
                // the slogan they do follow the system font scale.
                Text(
                    text = "Contact Us",
                    color = MaterialTheme.brandColors.primaryText,
                    modifier = Modifier.clickable {
                        uriHandler.openUri("https://brand.example/support.html")
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))

                // privacy policy
                Text(
                    text = "Privacy Policy",
                    color = MaterialTheme.brandColors.primaryText,
                    modifier = Modifier.clickable {
                        uriHandler.openUri("https://brand.example/privacy.html")
                    }
                )
            }

            // The Row only centres the image horizontally. Its place at the bottom comes from
            // being the last child of the outer SpaceBetween column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The height is fixed at 160dp. Fit keeps the image's aspect ratio, so its width
                // follows from its shape.
                Image(
                    painter = painterResource(R.drawable.launch_image),
                    contentDescription = "",
                    modifier = Modifier.height(160.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
