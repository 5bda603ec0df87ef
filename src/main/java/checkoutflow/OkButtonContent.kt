package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.brandColors

/** Cart ok-button label. */
object OkButtonContent {
  @Composable
  fun RowScope.Content() {
    // Same size, weight and color as the Continue label, merged over the ambient text style.
    Text(
      text = "Ok",
      color = MaterialTheme.brandColors.buttonText,
      fontSize = 18.sp,
      fontWeight = FontWeight.d.a(),
    )
  }
}
