package app.json

/**
 * Utility to build a list of JSON path entries from a stack of scopes.
 */
internal object JsonPathCollector {
    /**
     * Collect path entries from a JSON reader's scope stack.
     *
     * @param scopeCount the valid number of entries in the stack
     * @param stack the reader's scope stack
     * @param pathNames the reader's `pathNames` array (named property entries)
     * @param pathIndices the reader's `pathIndices` array (indexed entries)
     * @return list containing names (String) and indices (Int) in root-to-leaf order
     */
    fun collectPathEntries(
        scopeCount: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray,
    ): List<Any> {
        val entries = mutableListOf<Any>()

        // Only the first scopeCount slots are valid; later stack entries are ignored.
        for (i in 0 until scopeCount) {
            val scopeType = stack[i]
            // Any other scope type adds nothing, so the result can be shorter than scopeCount.
            when (scopeType) {
                // array scopes contribute their index
                1, 2 -> {
                    entries.add(pathIndices[i])
                }
                // object scopes contribute their current name, if one is set
                3, 4, 5 -> {
                    // An object scope with no name yet set is skipped rather than added as null.
                    pathNames[i]?.let { entries.add(it) }
                }
            }
        }

        return entries
    }
}
