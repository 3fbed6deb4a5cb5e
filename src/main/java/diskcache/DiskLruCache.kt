/*
 * The entries map and the size counter hold all the state, guarded by the instance lock. edit and
 * get call initialize, which rebuilds the entries from disk on first use. An Editor's commit or
 * abort goes through complete, which promotes or deletes the temp files and measures the entry
 * again. Snapshots pin an entry through a reader count that close releases, and trimming runs only
 * in cleanup coroutines launched once size exceeds maxSize.
 */
package diskcache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

/**
 * Entries of [valueCount] files under [directory], named "key.index". An edit writes to "key.index.tmp"
 * files that become the entry's only when it commits. Once the committed bytes pass [maxSize], the
 * least recently used entries that nobody reads or edits are removed on [cleanupDispatcher].
 * A "journal" file keeps [appVersion] and [valueCount]: a cache written with others is cleared.
 */
class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    /**
     * An access-ordered map: each get or getOrPut moves the key to the end, so iteration starts at
     * the least recently used entry, which trimToSize removes first.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + cleanupDispatcher)
    private var size = 0L
    private var initialized = false

    @Synchronized
    fun edit(key: String): Editor? {
        initialize()
        val entry = entries.getOrPut(key) { Entry(key) }
        // One editor per key; a second edit while one is open gets null.
        if (entry.editor != null) return null
        return Editor(entry).also { entry.editor = it }
    }

    @Synchronized
    fun get(key: String): Snapshot? {
        initialize()
        // An entry still in its first edit is not readable, so readers never see half-written
        // files.
        val entry = entries[key]?.takeIf { it.readable } ?: return null
        // The reader count keeps trimToSize from deleting files that a snapshot still points at.
        entry.readers++
        return Snapshot(entry)
    }

    private fun initialize() {
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        val journal = directory / JOURNAL
        val header = "$appVersion $valueCount"
        // A journal written with another version or value count wipes the whole directory, journal
        // included, before the new header is written.
        if (fileSystem.exists(journal) && fileSystem.read(journal) { readUtf8() } != header) {
            fileSystem.list(directory).forEach { fileSystem.deleteRecursively(it) }
        }
        fileSystem.write(journal) { writeUtf8(header) }
        val files = fileSystem.list(directory).filter { it.name != JOURNAL }
        files.filter { it.name.endsWith(TMP) }.forEach { fileSystem.delete(it) }
        // Files are grouped by the name before the last dot, e.g. a.0 and a.1 give key a, and
        // groups missing a value file are skipped. Sorting by newest modification time inserts
        // older entries first, so they start as least recently used.
        files.filter { !it.name.endsWith(TMP) }
            .groupBy { it.name.substringBeforeLast('.') }
            .filterValues { it.size == valueCount }
            .entries.sortedBy { (_, paths) -> paths.maxOf { fileSystem.metadata(it).lastModifiedAtMillis ?: 0L } }
            .forEach { (key, _) -> entries[key] = Entry(key).also { it.readable = true; measure(it) } }
    }

    private fun measure(entry: Entry) {
        // Subtracting the old length before adding the new one keeps size right when an entry is
        // measured again.
        size -= entry.length
        entry.length = entry.cleanFiles.sumOf { fileSystem.metadata(it).size ?: 0L }
        size += entry.length
    }

    @Synchronized
    private fun complete(editor: Editor, success: Boolean): Snapshot? {
        val entry = editor.entry
        entry.editor = null
        if (!success) {
            entry.dirtyFiles.forEach { fileSystem.delete(it) }
            // An entry that was never committed is dropped; a committed one keeps its old files.
            if (!entry.readable) entries.remove(entry.key)
            return null
        }
        for (i in 0 until valueCount) {
            val dirty = entry.dirtyFiles[i]
            // An index left unwritten keeps its old clean file or gets an empty one, so every
            // committed entry has all valueCount files.
            if (fileSystem.exists(dirty)) {
                fileSystem.atomicMove(dirty, entry.cleanFiles[i])
            } else if (!fileSystem.exists(entry.cleanFiles[i])) {
                fileSystem.write(entry.cleanFiles[i]) {}
            }
        }
        entry.readable = true
        measure(entry)
        // The returned snapshot counts as a reader until it is closed.
        entry.readers++
        if (size > maxSize) cleanupScope.launch { trimToSize() }
        return Snapshot(entry)
    }

    @Synchronized
    private fun trimToSize() {
        val iterator = entries.values.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next()
            // Entries being edited or read are skipped, so size may stay above maxSize after a
            // pass.
            if (entry.editor != null || entry.readers > 0) continue
            entry.cleanFiles.forEach { fileSystem.delete(it) }
            size -= entry.length
            iterator.remove()
        }
    }

    internal inner class Entry(val key: String) {
        val cleanFiles = List(valueCount) { directory / "$key.$it" }
        val dirtyFiles = List(valueCount) { directory / "$key.$it$TMP" }
        var readable = false
        var editor: Editor? = null
        var readers = 0
        var length = 0L
    }

    inner class Editor internal constructor(internal val entry: Entry) {
        private var closed = false

        fun file(index: Int): Path = entry.dirtyFiles[index]

        fun commit(): Snapshot? = finish(true)

        fun abort() {
            finish(false)
        }

        private fun finish(success: Boolean): Snapshot? {
            // Commit or abort may be called once; a second call throws IllegalStateException.
            check(!closed) { "The edit is already closed" }
            closed = true
            return complete(this, success)
        }
    }

    inner class Snapshot internal constructor(private val entry: Entry) {
        private var closed = false

        fun file(index: Int): Path = entry.cleanFiles[index]

        fun edit(): Editor? {
            // Releases this read before asking for an editor, which is null if another edit is
            // open.
            close()
            return edit(entry.key)
        }

        fun close() {
            synchronized(this@DiskLruCache) {
                if (!closed) {
                    closed = true
                    // The last reader leaving may allow a trim that was skipped while it read.
                    if (--entry.readers == 0 && size > maxSize) cleanupScope.launch { trimToSize() }
                }
            }
        }
    }

    private companion object {
        const val JOURNAL = "journal"
        const val TMP = ".tmp"
    }
}
