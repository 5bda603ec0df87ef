/*
 * Lays out a full-screen notice with the launch image centred above a button that opens this app's
 * listing through a market: URI built from its package name. The button label comes from
 * UnavailableScreenComposables.updateNowButton.
 */
package announcements

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.brandColors
import com.valretra.guest.R

/**
 * Shown while the app is older than the minimum version: the launch image and a button that opens
 * the app's store listing.
 */
@Composable
public fun UnavailableScreen() {
  // Captured during composition and used in the click handler, both for its packageName and to
  // start the activity.
  val context = LocalContext.current
  Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.brandColors.material.background) {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Repeats the launch image layout of LoadingScreenComposables, 200 dp and Fit; changing one
      // leaves the other as it is.
      Image(
        painter = painterResource(R.drawable.launch_image),
        contentDescription = "",
        modifier = Modifier.size(200.dp),
        contentScale = ContentScale.Fit,
      )
      Spacer(Modifier.height(24.dp))
      Button(
        onClick = {
          context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        },
        content = UnavailableScreenComposables.updateNowButton,
      )
    }
  }
}
