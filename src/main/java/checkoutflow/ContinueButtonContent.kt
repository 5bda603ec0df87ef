/*
 * Renders the cart Continue button label as bold 18 sp text in the brand inverted colour.
 */
package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/** Cart continue button label. */
object ContinueButtonContent {
  @Composable
  fun RowScope.Content() {
    // Colour, size and weight are direct Text parameters, which take precedence over the matching
    // fields of the style.
    Text(
      text = "Continue",
      color = MaterialTheme.brandColors.inverted,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
