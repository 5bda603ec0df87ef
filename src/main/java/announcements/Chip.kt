/*
 * Draws a padded tonal Surface holding an optional leading icon, a label and an optional trailing
 * icon, each with its own enabled flag and tap handler. Icons come from provider functions rather
 * than values, and the defaults are singleton objects. RemovableChip builds on it by filling only
 * the trailing slot with a cancel icon wired to its remove callback.
 */
package announcements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.brandColors

/**
 * An icon shows only when its provider returns non-null; with the defaults the chip has no icons
 * and ignores taps.
 */
@Composable
fun Chip(
    leadingIcon: () -> ImageVector? = NullLeadingLambda,
    selected: Boolean = false,
    selectedColor: Color = Color.Unspecified,
    onLeadingClick: () -> Unit = NoOpLeadingLambda,
    trailingIcon: () -> ImageVector? = NullTrailingLambda,
    trailingEnabled: Boolean = false,
    trailingColor: Color = Color.Unspecified,
    onTrailingClick: () -> Unit = NoOpTrailingLambda,
    containerColor: Color = Color.Transparent,
    contentDescription: String,
    label: String,
    enabled: Boolean = false,
    onClick: () -> Unit = NoOpClickLambda,
) {
    // Padding comes before clickable, so the 6 dp margin around the chip lies outside both its tap
    // area and the surface.
    Surface(
        modifier = Modifier
            .padding(6.dp)
            .clickable(enabled = enabled) { onClick() },
        shape = MaterialTheme.shapes.small,
        color = containerColor,
        tonalElevation = 8.dp,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both icon providers are resolved before anything is laid out
            val leading = leadingIcon()
            val trailing = trailingIcon()
            if (leading != null) {
                // The leading icon reacts to taps only while selected is true, and the default
                // Color.Unspecified tint leaves the vector's own colours.
                Icon(
                    imageVector = leading,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .clickable(enabled = selected, onClick = onLeadingClick)
                        .padding(horizontal = 4.dp),
                    tint = selectedColor,
                )
            }
            // weight(1f) gives the label the width the icons leave, keeping the trailing icon at
            // the row's end. The label colour ignores selectedColor and trailingColor.
            Text(
                text = label,
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f),
                color = MaterialTheme.brandColors.primaryText,
            )
            if (trailing != null) {
                // Tappable only when trailingEnabled is true, independent of enabled, so a chip
                // can ignore body taps yet still react here.
                Icon(
                    imageVector = trailing,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .clickable(enabled = trailingEnabled, onClick = onTrailingClick)
                        .padding(horizontal = 4.dp),
                    tint = trailingColor,
                )
            }
        }
    }
}

/**
 * Only the trailing cancel icon responds to taps; the chip body stays disabled and no leading icon
 * is drawn.
 */
@Composable
fun RemovableChip(label: String, contentDescription: String, onRemove: () -> Unit) {
    // Both theme colours are read here in composable scope and passed to Chip as plain values.
    val trailingColor = MaterialTheme.brandColors.primaryText
    val containerColor = MaterialTheme.brandColors.shadow
    Chip(
        trailingIcon = CancelIconLambda,
        trailingEnabled = true,
        trailingColor = trailingColor,
        onTrailingClick = { onRemove() },
        containerColor = containerColor,
        contentDescription = contentDescription,
        label = label,
    )
}
