package announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valretra.guest.R

internal object LoadingScreenSingletons {
  /**
   * Created once and passed to Surface as the content of LoadingScreen.
   */
  val lambda1: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = x.b_2.a.b(),
      horizontalAlignment = a1.b_2.a.g(),
    ) {
      // The logo stays at 200 dp whatever the screen size. The surrounding Column fills the screen
      // to place it.
      Image(
        painter = painterResource(R.drawable.launch_image),
        contentDescription = "",
        modifier = Modifier.size(200.dp),
        contentScale = s1.f_2.a.a(),
      )
    }
  }
}
