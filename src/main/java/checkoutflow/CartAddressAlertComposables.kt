/*
 * Holds fixed composable slot contents for the cart's address alert: a bold Done button text and
 * plain text labels for the address, city, state, zip and driver-instruction fields.
 */
package checkoutflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.brandColors

internal object CartAddressAlertComposables {

    /**
     * The RowScope receiver lets this fill a Row-scoped slot; its colour is read from the theme's
     * brandColors.inverted.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text("Done", style = TextStyle(color = MaterialTheme.brandColors.inverted, fontSize = 18.sp,
            fontWeight = FontWeight.Bold))
    }

    val address1Label: @Composable () -> Unit = { Text("Address 1") }

    val address2Label: @Composable () -> Unit = { Text("Address 2 (Optional)") }

    val cityLabel: @Composable () -> Unit = { Text("City") }

    val stateLabel: @Composable () -> Unit = { Text("State") }

    val zipLabel: @Composable () -> Unit = { Text("Zip") }

    val driverInstructionsLabel: @Composable () -> Unit = { Text("Driver Instructions") }
}
