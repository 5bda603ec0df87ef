package announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ForceUpgradeScreenSingletons {
  /**
   * The RowScope receiver lets this fill a Row-based slot such as Button content.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "Update Now")
  }
}
