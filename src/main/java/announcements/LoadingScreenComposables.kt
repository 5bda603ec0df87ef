/*
 * Keeps the launch screen's content as a ready-made composable lambda: a Column filling the
 * available space centres the launch image both horizontally and vertically. Nothing in it reads
 * state, so it draws the same on every composition.
 */
package announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valretra.guest.R

/**
 * Its val is built once when the object is first used, so each caller receives the same lambda
 * instance.
 */
internal object LoadingScreenComposables {
  /**
   * Created once and passed to Surface as the content of LoadingScreen.
   */
  val launchImage: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The logo stays at 200 dp whatever the screen size. The surrounding Column fills the screen
      // to place it.
      Image(
        painter = painterResource(R.drawable.launch_image),
        contentDescription = "",
        modifier = Modifier.size(200.dp),
        contentScale = ContentScale.Fit,
      )
    }
  }
}
