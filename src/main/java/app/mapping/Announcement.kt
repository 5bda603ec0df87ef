/*
 * An announcement with optional subtitle, body, link and icon, plus dismissible flag.
 */
package app.mapping

data class Announcement(
    val id: String,
    val title: String,
    val subtitle: String?,
    val body: String?,
    val link: String?,
    val icon: AnnouncementType?,
    val isUserDismissible: Boolean,
)
