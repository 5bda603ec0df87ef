/*
 * Supplies fixed composable contents for the cart's name-and-phone alert: a bold Done button text,
 * plain labels for first name, last name and phone number, and the phone consent notice.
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

internal object CartNamePhoneAlertComposables {

    /**
     * Styled exactly like the address alert's Done text, so a style change must be made in both.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text("Done", style = TextStyle(color = MaterialTheme.brandColors.inverted, fontSize = 18.sp,
            fontWeight = FontWeight.Bold))
    }

    val firstNameLabel: @Composable () -> Unit = { Text("First name") }

    val lastNameLabel: @Composable () -> Unit = { Text("Last name") }

    val phoneNumberLabel: @Composable () -> Unit = { Text("Phone number") }

    val phoneConsentText: @Composable () -> Unit = {
        Text("For order status updates. Mobile messaging rates may apply")
    }
}
