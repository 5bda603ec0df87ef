/*
 * Supplies the name-page field labels as stored composable lambdas, each drawing fixed text.
 */
package authflow

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object NamePageComposables {
    val firstNameLabel = @Composable {
        Text("First name")
    }

    val lastNameLabel = @Composable {
        Text("Last name")
    }
}
