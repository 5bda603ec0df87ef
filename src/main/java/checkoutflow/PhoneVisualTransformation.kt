package checkoutflow

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.AnnotatedString

internal object PhoneVisualTransformation : VisualTransformation {

    override fun filter(text: androidx.compose.ui.text.AnnotatedString): TransformedText {

        val trimmed = if (text.text.length >= 10) text.text.substring(0..9) else text.text
        var out = ""

        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i == 2) out += ") "
            if (i == 5) out += "-"
        }

        // Digits 5551234567 display as "+1 (555) 123-4567". The "+1 (" prefix shows even when the
        // field is empty.
        val formatted = "+1 ($out"

        return TransformedText(AnnotatedString(formatted), PhoneOffsetMapping())
    }

    private class PhoneOffsetMapping : OffsetMapping {

        /**
         * Offsets 0–2 shift past the 4-character prefix, 3–5 also past ") ", and 6 on also past
         * "-". For example, 6 maps to 13. Offsets past the tenth character, which is not shown,
         * map to the end of the shown text.
         */
        override fun originalToTransformed(offset: Int): Int {
            return when {
                offset <= 2 -> offset + 4
                offset <= 5 -> offset + 6
                else -> minOf(offset, 10) + 7
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                offset <= 4 -> 0
                offset <= 7 -> offset - 4
                // Offsets inside ") " all fall after the third digit.
                offset <= 8 -> 3
                offset <= 12 -> offset - 6
                else -> offset - 7
            }
        }
    }
}
