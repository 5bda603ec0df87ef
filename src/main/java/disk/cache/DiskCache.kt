package disk.cache

import okio.f_2
import okio.j_2
import okio.s0_2
import tasks.TaskRunner

class DiskCache(
    val maxSize: Long,
    val directory: s0_2,
    override val fileSystem: j_2,
    taskRunner: TaskRunner,
): Cache {
    /**
     * Each entry is written and read through two indices: 0 for metadata and 1 for body.
     */
    private val cache = DiskLruCache(fileSystem, directory, taskRunner, maxSize, 1, 2)

    // Hashes the key into the name used for the on-disk entry.
    private fun keyFor(key: String): String = f_2.x.d(key).E().o()

    /**
     * Both lookup and edit use the hashed key, never the raw key.
     */
    override fun get(key: String): Cache.Snapshot? = cache[keyFor(key)]?.let(::CacheSnapshot)

    override fun edit(key: String): Cache.Editor? = cache.edit(keyFor(key))?.let(::CacheEditor)

    private class CacheEditor(
        private val editor: DiskLruCache.Editor
    ): Cache.Editor {
        // Every read of this property calls newSink again, so take the sink once per write.
        override val metadataSink: s0_2
            get() = editor.newSink(0)
        override val bodySink: s0_2
            get() = editor.newSink(1)

        override fun snapshot(): CacheSnapshot? = editor.snapshot()?.let(::CacheSnapshot)

        override fun abort() = editor.abort()
    }

    private class CacheSnapshot(
        private val snapshot: DiskLruCache.Snapshot
    ): Cache.Snapshot {
        override val metadataSource: s0_2
            get() = snapshot.getSource(0)
        override val bodySource: s0_2
            get() = snapshot.getSource(1)

        override fun edit(): CacheEditor? = snapshot.edit()?.let(::CacheEditor)

        override fun close() = snapshot.close()
    }

    companion object
}
