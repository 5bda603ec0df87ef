/*
 * Supplies the store picker's bold Done label, in the inverted brand colour at 18 sp, as a
 * RowScope lambda for a Button's content slot.
 */
package announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/**
 * Kept as an object field, so each use receives the same lambda instance.
 */
internal object StorePickerViewComposables {
  /**
   * Same content as the Done label in AddOnSelectorViewComposables. Changing one does not change
   * the other.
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
