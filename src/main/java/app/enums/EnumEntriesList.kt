package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean {
        // Looks up by ordinal, and the identity check rejects any other constant at that slot.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): E {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val index = element.ordinal
        return if (entries.getOrNull(index) == element) index else -1
    }

    /**
     * Each constant appears once, so its first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
