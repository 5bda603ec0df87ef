package announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.brandColors

internal object StoreMenuViewSingletons {
  /**
   * Weight, colour and 18 sp size are passed as separate Text arguments, not as a TextStyle.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Text(
      text = "Ok",
      color = MaterialTheme.brandColors.buttonText,
      fontSize = 18.sp,
      fontWeight = f2.b0_2.d.a(),
    )
  }
}
