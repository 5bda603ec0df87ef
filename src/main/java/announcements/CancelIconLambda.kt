/*
 * Supplies the cancel icon as a singleton function object, so every RemovableChip hands Chip the
 * same trailingIcon instance.
 */
package announcements

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Always supplies the filled Cancel icon, used as RemovableChip's trailing remove control.
 */
object CancelIconLambda : () -> ImageVector {
    override fun invoke(): ImageVector {
        return Icons.Filled.Cancel
    }
}
