package app.collections

import app.chain.EndOfChain
import app.hashmap.PersistentHashMap
import app.immutable.PersistentSet

/**
 * Keeps insertion order as a doubly linked chain: each element's Links in the map hold its
 * neighbours, and first and last are the chain ends.
 */
class PersistentOrderedSet(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<Any?, Links>
) : AbstractSet<Any?>(),
    PersistentSet<Any?> {

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any?> = LinkedIterator(first, map)

    override fun contains(element: Any?): Boolean = map.containsKey(element)

    override fun add(element: Any?): PersistentSet<Any?> {
        // Adding an element already present keeps its old position and returns this same set.
        if (map.containsKey(element)) return this

        if (isEmpty()) {
            val updatedMap = map.put(element, Links())
            return PersistentOrderedSet(element, element, updatedMap)
        }

        val oldLast = last
        val oldLinks = map.get(oldLast) as Links

        // The old tail must point forward to the new element, and the new element points back to
        // the old tail. This appends in order.
        val updatedMap = map
            .put(oldLast, oldLinks.withNext(element))
            .put(element, Links(oldLast))

        return PersistentOrderedSet(first, element, updatedMap)
    }

    override fun remove(element: Any?): PersistentSet<Any?> {
        val oldLinks = map.get(element) as Links? ?: return this
        var updatedMap = map.remove(element)

        // update previous
        if (oldLinks.hasPrevious) {
            val prev = updatedMap.get(oldLinks.previous) as Links
            updatedMap = updatedMap.put(oldLinks.previous, prev.withNext(oldLinks.next))
        }

        // update next
        if (oldLinks.hasNext) {
            val next = updatedMap.get(oldLinks.next) as Links
            updatedMap = updatedMap.put(oldLinks.next, next.withPrevious(oldLinks.previous))
        }

        // Removing the head or tail moves first or last to the removed element's neighbour link.
        val updatedFirst = if (!oldLinks.hasPrevious) oldLinks.next else first
        val updatedLast = if (!oldLinks.hasNext) oldLinks.previous else last

        return PersistentOrderedSet(updatedFirst, updatedLast, updatedMap)
    }

    companion object {
        private val EMPTY = PersistentOrderedSet(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        fun empty(): PersistentSet<Any?> = EMPTY
    }
}
