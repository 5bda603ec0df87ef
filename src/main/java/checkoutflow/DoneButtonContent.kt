/*
 * Renders the Done label for the fulfillment-mode alert button as bold 18 sp text in the brand
 * inverted colour.
 */
package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/** "Done" label for the fulfillment-mode alert button. */
object DoneButtonContent {
  @Composable
  fun RowScope.Content() {
    // All attributes sit in one TextStyle rather than in direct parameters, and passing a style
    // replaces the ambient default one.
    Text(
      text = "Done",
      style = TextStyle(
        color = MaterialTheme.brandColors.inverted,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
      ),
    )
  }
}
