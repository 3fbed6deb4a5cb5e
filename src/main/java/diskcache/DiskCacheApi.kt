package diskcache

import okio.FileSystem
import okio.Path

/** A disk cache of entries that each hold a metadata file and a data file. */
interface DiskCacheApi {
    val fileSystem: FileSystem

    /** An editor for the key's entry, or null while another edit of that key is open. */
    fun openEditor(key: String): Editor?

    /** A snapshot of the key's committed entry, or null when there is none. */
    fun get(key: String): Snapshot?
}

interface Editor {
    val metadata: Path
    val data: Path

    /** Makes the written files the entry's; gives a snapshot of it. */
    fun commit(): Snapshot?

    /** Drops what was written; the entry stays as it was. */
    fun abort()
}

interface Snapshot {
    val metadata: Path
    val data: Path

    /** Closes this snapshot and opens an editor for its entry. */
    fun edit(): Editor?

    fun close()
}
