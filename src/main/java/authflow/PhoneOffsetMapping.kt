package authflow

import androidx.compose.ui.text.input.OffsetMapping

// Maps cursor offsets between the raw digits and the "+1 (xxx) xxx-xxxx" display
internal class PhoneOffsetMapping : OffsetMapping {
  /**
   * The display prefix "+1 (" is 4 characters, so digit 0 maps to 4, digit 3 to 9, and digit 6 to
   * 13.
   */
  override fun originalToTransformed(offset: Int): Int = when {
    offset <= 2 -> offset + 4
    offset <= 5 -> offset + 6
    else -> offset + 7
  }

  override fun transformedToOriginal(offset: Int): Int = when {
    offset <= 4 -> 0
    offset <= 7 -> offset - 4
    offset <= 12 -> offset - 6
    else -> offset - 7
  }
}
