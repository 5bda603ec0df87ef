package app.order.sheets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

/**
 * Keeps the slogan as a stored composable lambda, so AboutSheet can pass it directly as the
 * content of CompositionLocalProvider; it shows three lines in the brand highlight colour.
 */
object AboutSheetComposables {

    /**
     * FontWeight accepts 1..1000, so 1000 is the heaviest weight. The caller pins the font scale
     * to 1, so 50.sp always draws at 50dp.
     */
    val slogan: @Composable () -> Unit = {
        Text(
            "FOOD\nHAS\nPOWER!",
            color = MaterialTheme.brandColors.highlight,
            style = TextStyle(fontSize = 50.sp, fontWeight = FontWeight(1000)),
        )
    }
}
