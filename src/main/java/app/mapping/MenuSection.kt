package app.mapping

/**
 * A product as the product sheet shows it: its variants in [items] and its optional add-ons.
 */
data class MenuSection(
    val id: String,
    val title: String,
    val items: List<SectionItem>,
    val addOns: AddOns?,
) {
    /** The variant with this sku; throws when there is none. */
    fun variantBySku(sku: String): SectionItem = items.first { it.sku == sku }
}
