/*
 * Renders the promo code Add button label as 14 sp text in the brand inverted colour, inside a
 * row.
 */
package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/** Promo code "add" button label. */
object AddButtonContent {
  @Composable
  fun RowScope.Content() {
    // Passing a TextStyle replaces the ambient default style, so only the size comes from it and
    // the colour comes from the parameter.
    Text(
      text = "Add",
      color = MaterialTheme.brandColors.inverted,
      style = TextStyle(fontSize = 14.sp),
    )
  }
}
