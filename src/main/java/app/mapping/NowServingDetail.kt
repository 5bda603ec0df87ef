/*
 * Title, prefix, farm name, farm description and image URL for one now-serving entry.
 */
package app.mapping

data class NowServingDetail(
    val id: String,
    val title: String,
    val prefix: String,
    val farmName: String,
    val farmDescription: String,
    val imageUrl: String,
)
