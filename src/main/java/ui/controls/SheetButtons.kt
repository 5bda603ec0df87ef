/*
 * Two icon buttons for sheet headers that differ only in icon, label and callback; both take the
 * ambient content colour unless a tint is passed.
 */
package ui.controls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The close control in the top-left corner of a sheet.
 */
@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The content description is the text that tests and accessibility services find the
        // button by, as in onNodeWithContentDescription("Close").
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = tint)
    }
}

/**
 * The back control in the top-left corner of a sheet page.
 */
@Composable
fun BackButton(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    IconButton(onClick = onBack, modifier = modifier) {
        // The auto-mirrored arrow flips to point right in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = tint)
    }
}
