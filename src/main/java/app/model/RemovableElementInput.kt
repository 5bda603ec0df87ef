/*
 * Carries an element's id, title and subtitle as GraphQL input, each an Optional, so a field can
 * be omitted, sent as null or sent with a value.
 */
package app.model

import com.apollographql.apollo3.api.Optional

class RemovableElementInput(
    val id: Optional<String?>,
    val title: Optional<String?>,
    val subtitle: Optional<String?>
) {
    /**
     * Compares the three Optionals pairwise, which matches the fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemovableElementInput) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun toString(): String = "RemovableElementViewModelInput(id=$id, title=$title, subtitle=$subtitle)"
}
