package authflow

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// Shows the raw digits as "+1 (xxx) xxx-xxxx"
internal object PhoneVisualTransformation : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    val raw = text.text
    val formatted = formatPhoneNumber(raw)
    // The "+1 " prefix is display-only. The field's value stays the bare digits.
    val display = "+1 ${formatted}"
    val offset = PhoneOffsetMapping()
    return TransformedText(AnnotatedString(display), offset)
  }
}
