/*
 * Checks the phone number display mask when given eleven digits: only the first ten are shown, and
 * a cursor placed after the last raw digit must map to the end of the shown text rather than past
 * it.
 */
package checkoutflow

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneVisualTransformationTest {
    @Test
    fun aCursorPastTheTenthDigitStaysInTheShownText() {
        val shown = PhoneVisualTransformation.filter(AnnotatedString("12065550123"))
        assertEquals("+1 (120) 655-5012", shown.text.text)
        assertEquals(shown.text.length, shown.offsetMapping.originalToTransformed(11))
    }
}
