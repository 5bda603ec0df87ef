package app.enums

/**
 * Wraps the given array without copying it, so later changes show through.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
