/*
 * Bundles a Material ColorScheme with ten extra brand Color values and gives the bundle value
 * semantics by hand: equals compares every property, hashCode folds all of them together, and
 * toString prints them all, so two instances built from equal colors behave as the same value.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

class BrandColors(
    // Material color scheme
    val material: ColorScheme, // Custom brand colors


    val prominent: Color,
    val    accent: Color,
    val alternateText : Color,
    val    block: Color,
    val    disabled: Color,
    val    highlight: Color,
    val    inverted: Color,
    val    shadow: Color,
    val    primaryText: Color,
    val     nowServingBackground : Color) {

    // Shortcuts to colors of the material scheme
    val materialBackground get() = material.background
    /**
     * These shortcuts are getters that read the scheme on each access rather than storing a copy.
     */
    val materialOnPrimary get() = material.onPrimary
    val materialSecondary get() = material.secondary

    /**
     * Equality checks the same eleven properties that hashCode uses, so a property added to the
     * constructor must be added here, in hashCode and in toString, or equal objects could hash
     * differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandColors) return false

        if (material != other.material) return false
        if (prominent != other.prominent) return false
        if (accent != other.accent) return false
        if (alternateText != other.alternateText) return false
        if (block != other.block) return false
        if (disabled != other.disabled) return false
        if (highlight != other.highlight) return false
        if (inverted != other.inverted) return false
        if (shadow != other.shadow) return false
        if (primaryText != other.primaryText) return false
        if (nowServingBackground != other.nowServingBackground) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next hash; with hashes 1 then 2
     * this gives 31 * 1 + 2 = 33, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = material.hashCode()
        result = 31 * result + prominent.hashCode()
        result = 31 * result + accent.hashCode()
        result = 31 * result + alternateText.hashCode()
        result = 31 * result + block.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + inverted.hashCode()
        result = 31 * result + shadow.hashCode()
        result = 31 * result + primaryText.hashCode()
        result = 31 * result + nowServingBackground.hashCode()
        return result
    }

    /**
     * The output lists the properties in constructor order.
     */
    override fun toString(): String {
        return "BrandColors(material=$material, " +
                "prominent=$prominent, " +
                "accent=$accent, " +
                "alternateText=$alternateText, " +
                "block=$block, " +
                "disabled=$disabled, " +
                "highlight=$highlight, " +
                "inverted=$inverted, " +
                "shadow=$shadow, " +
                "primaryText=$primaryText, " +
                "nowServingBackground=$nowServingBackground)"
    }
}
