/*
 * Shows a web page full-screen in a WebView with JavaScript enabled, with an optional close button
 * and back-press handling for dismissal. InterceptScreen delegates to LinkView with an empty
 * dismiss callback and hides the dismiss controls by default.
 */
package announcements

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import ui.controls.CloseButton

@Composable
public fun InterceptScreen(url: String, showDismiss: Boolean = false) {
  LinkView(url = url, showDismiss = showDismiss, onDismiss = {})
}

@Composable
public fun LinkView(
  url: String,
  modifier: Modifier = Modifier,
  showDismiss: Boolean = true,
  onDismiss: () -> Unit
) {
  val state = rememberWebViewState(url)
  // The back handler is registered only when dismissal is shown, so otherwise back presses reach
  // outer handlers.
  if (showDismiss) {
    BackHandler(onBack = onDismiss)
  }
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    WebView(
      state = state,
      modifier = Modifier.fillMaxSize(),
      onCreated = { it.settings.javaScriptEnabled = true }
    )
    // Drawn after the WebView, so the Box stacks the button above the page at its top-start
    // corner.
    if (showDismiss) {
      CloseButton(
        modifier = Modifier.padding(22.dp),
        onClick = onDismiss,
      )
    }
  }
}
