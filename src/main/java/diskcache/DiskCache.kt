/*
 * Stores cache entries on disk through a DiskLruCache. Each entry holds two files, a metadata file
 * and a data file. Caller keys are hashed before use, so any string maps to a fixed-length
 * file-safe name. CacheEditor and CacheSnapshot wrap the library's editor and snapshot, exposing
 * those two paths by index. An editor's commit yields a snapshot, and a snapshot's edit yields an
 * editor, so callers can move between reading and writing one entry.
 */
package diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * [DiskCacheApi] implementation based on the [DiskLruCache] class.
 */
class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCacheApi {

    /**
     * The final argument 2 gives each entry two files, matching ENTRY_METADATA and ENTRY_DATA
     * below.
     */
    private val diskCache = DiskLruCache(fileSystem, directory, cleanupDispatcher, maxSize, 1, 2)

    override fun openEditor(key: String): Editor? {
        return diskCache.edit(hashKey(key))?.let(::CacheEditor)
    }

    override fun get(key: String): Snapshot? {
        return diskCache.get(hashKey(key))?.let(::CacheSnapshot)
    }

    /**
     * The UTF-8 bytes are hashed with SHA-256 and rendered as 64 hex characters. Equal keys always
     * reach the same entry, whatever characters the original key holds.
     */
    private fun hashKey(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    private class CacheSnapshot(
        private val snapshot: DiskLruCache.Snapshot,
    ) : Snapshot {

        override val metadata: Path
            get() = snapshot.file(ENTRY_METADATA)

        override val data: Path
            get() = snapshot.file(ENTRY_DATA)

        /**
         * Opens an editor on the same entry. When the underlying cache returns null, this returns
         * null too.
         */
        override fun edit(): Editor? {
            return snapshot.edit()
                ?.let(::CacheEditor)
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class CacheEditor(
        private val editor: DiskLruCache.Editor,
    ) : Editor {

        override val metadata: Path
            get() = editor.file(ENTRY_METADATA)

        override val data: Path
            get() = editor.file(ENTRY_DATA)

        /**
         * Wraps the committed entry as a readable snapshot, or returns null when the underlying
         * commit does.
         */
        override fun commit(): Snapshot? {
            return editor.commit()
                ?.let(::CacheSnapshot)
        }

        override fun abort() {
            editor.abort()
        }
    }

    /**
     * File indices within an entry. Both wrappers read them, so the metadata and data paths stay
     * consistent between reading and writing.
     */
    companion object {
        private const val ENTRY_METADATA = 0
        private const val ENTRY_DATA = 1
    }
}
