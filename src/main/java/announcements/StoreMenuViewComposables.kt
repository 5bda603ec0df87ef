/*
 * Holds the store menu's Ok label as a RowScope composable lambda that can be passed straight to a
 * Button as its content.
 */
package announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/**
 * Built once on first access and shared by every caller.
 */
internal object StoreMenuViewComposables {
  /**
   * Weight, colour and 18 sp size are passed as separate Text arguments, not as a TextStyle.
   */
  val okButton: @Composable RowScope.() -> Unit = {
    Text(
      text = "Ok",
      color = MaterialTheme.brandColors.inverted,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
