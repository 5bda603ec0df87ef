/*
 * Holds shared Button labels for the add-on selector. Each is typed as a composable lambda with a
 * RowScope receiver, so it drops straight into a Button's content slot.
 */
package announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/**
 * Shared button labels, created once in this object so every call site reuses the same lambda.
 */
internal object AddOnSelectorViewComposables {
  /**
   * Plain white text with no explicit size or weight, so it takes those from the surrounding text
   * style.
   */
  val addOptionButton: @Composable RowScope.() -> Unit = {
    Text(
      text = "Add Option",
      color = Color.White,
    )
  }

  /**
   * Weight, colour and 18 sp size are set through one TextStyle.
   */
  val doneButton: @Composable RowScope.() -> Unit = {
    Text(
      text = "Done",
      style = TextStyle(
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.brandColors.inverted,
        fontSize = 18.sp,
      ),
    )
  }
}
