/*
 * Draws a full-screen translucent black scrim that blocks touches to the content beneath it and
 * can show a centered bold white message. The caller shows and hides it with the visible flag. It
 * fades in over 100 ms, and on hide it waits 300 ms before a 100 ms fade, so it stays up for about
 * 400 ms after visible turns false.
 */
package ui.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

/**
 * The alpha default of 0.1 gives a 10% black tint, and a null or empty text shows only the scrim.
 */
@Composable
fun LoadingOverlay(
    visible: Boolean,
    alpha: Float = 0.1f,
    text: String? = null
) {
    // zIndex here places the animated container above its siblings in the parent, so the scrim
    // draws over the content it covers.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.zIndex(4f),
        enter = fadeIn(animationSpec = tween(durationMillis = 100)),
        exit = fadeOut(animationSpec = tween(durationMillis = 100, delayMillis = 300))
    ) {
        // alpha scales only the background color, not the children, so the message stays fully
        // opaque white.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = alpha))
                .fillMaxSize()
                .zIndex(4f)
                // Consumes pointer input so touches don't reach content underneath
                .pointerInput(Unit) {},
            contentAlignment = Alignment.Center
        ) {
            // Only show text if it's not null or empty
            if (!text.isNullOrEmpty()) {
                // The full-width Row and full-height Column, both with centered arrangements, put
                // the text in the middle on both axes.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // FontWeight(600) is a semi-bold weight on the 100 to 900 scale.
                        Text(
                            text = text,
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
