/*
 * Renders a vertical list of options as rounded rows, each with a title, an optional price, and
 * either a radio button or a SOLD OUT label. The caller holds the selection. Each row compares its
 * sku with selectedOptionSku and reports taps through onSelectOption, so the radio state changes
 * only when the caller passes a new selectedOptionSku back in. Every row is tappable, sold-out
 * ones included, and sold-out rows use the alternate text color for their title and price.
 */
package ui.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mapping.SectionItem
import app.model.ProductStatus
import app.theme.brandColors

@Composable
fun MultiToggleGroupList(
    options: List<SectionItem>,
    onSelectOption: (String) -> Unit,
    showPrices: Boolean,
    selectedOptionSku: String
) {
    // An empty list returns before any layout, so nothing is emitted, not even an empty Column.
    if (options.isEmpty()) return
    val colors = MaterialTheme.brandColors

    // Rows and their Spacers are both children here, so spacedBy adds 4 dp around each Spacer.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        options.forEach { option ->
            val isSoldOut = option.status == ProductStatus.SOLD_OUT
            val nameColor = if (isSoldOut) colors.alternateText else colors.primaryText

            // clip comes before clickable and background, so the ripple and the fill both follow
            // the 12 dp rounded corners, and the 4 dp padding sits inside them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onSelectOption(option.sku) }
                    .background(colors.material.background)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width left over, which pushes the radio
                // button or label to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = option.title,
                        color = nameColor,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 17.sp
                    )
                    if (showPrices) {
                        val priceColor =
                            if (isSoldOut) colors.alternateText else colors.primaryText
                        // The price is priceCents divided by 100.0 with two decimals, and the
                        // leading $ is a literal, so 1250 becomes $12.50. The default locale sets
                        // the decimal separator.
                        Text(
                            text = "$${"%.2f".format(option.priceCents / 100.0)}",
                            color = priceColor,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                // A sold-out row shows no radio button, so it never shows as selected, even when
                // its sku matches selectedOptionSku.
                if (option.status == ProductStatus.SOLD_OUT) {
                    Text(
                        text = "SOLD OUT",
                        color = colors.alternateText,
                        fontSize = 10.sp,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                } else {
                    // This is a plain string match, so when no sku equals selectedOptionSku, every
                    // radio button is shown unselected.
                    val isSelected = option.sku == selectedOptionSku
                    // The radio's onClick reports the same sku as the row, so tapping either the
                    // button or the row has the same effect.
                    RadioButton(
                        selected = isSelected,
                        onClick = { onSelectOption(option.sku) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colors.primaryText,
                            unselectedColor = colors.alternateText
                        )
                    )
                }
            }
            // With the Column's 4 dp spacing on both sides of this 5 dp Spacer, rows end up 13 dp
            // apart, and 9 dp of space trails the last row.
            Spacer(modifier = Modifier.height(5.dp))
        }
    }
}
