package app.mapping

/**
 * A removable element of a product, such as an ingredient the guest can leave out.
 */
data class OrderOption(
    val id: String,
    val title: String,
    val subtitle: String?,
)
