/*
 * Supplies the one-time code field label as a stored composable lambda.
 */
package authflow

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object OtpPageComposables {
    val oneTimePinLabel = @Composable {
        Text("One time pin")
    }
}
