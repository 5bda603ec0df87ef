/*
 * Holds one Compose content lambda that shows the fixed label Update Now, with no click handling
 * of its own.
 */
package announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UnavailableScreenComposables {
  /**
   * The RowScope receiver lets this fill a Row-based slot such as Button content.
   */
  val updateNowButton: @Composable RowScope.() -> Unit = {
    Text(text = "Update Now")
  }
}
