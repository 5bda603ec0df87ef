/*
 * A group of add-on choices with shared titles, placeholder and price.
 */
package app.mapping

data class AddOns(
    val id: String,
    val choices: List<AddOnChoice>,
    val title: String,
    val subtitle: String,
    val priceCents: Int,
    val placeholder: String,
)
