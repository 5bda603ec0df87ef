/*
 * Fills the whole screen with a surface in the brand background color and draws the launch image
 * composable as its content.
 */
package announcements

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.brandColors

@Composable
public fun LoadingScreen() {
  Surface(
    modifier = Modifier.fillMaxSize(),
    color = MaterialTheme.brandColors.material.background,
    content = LoadingScreenComposables.launchImage,
  )
}
