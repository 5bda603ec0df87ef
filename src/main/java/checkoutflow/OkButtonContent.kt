/*
 * Renders the cart Ok button label as bold 18 sp text in the brand inverted colour.
 */
package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/** Cart ok-button label. */
object OkButtonContent {
  @Composable
  fun RowScope.Content() {
    // Its parameters match the Continue label's, so the two buttons differ only in their words.
    Text(
      text = "Ok",
      color = MaterialTheme.brandColors.inverted,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
