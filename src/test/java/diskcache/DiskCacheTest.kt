/*
 * Exercises DiskCache against the real file system in a temporary folder. The tests check that
 * committed entries read back, that aborted or uncommitted edits leave nothing, that a key allows
 * one open editor at a time, and that entries past the size limit are evicted least recently used
 * first. The put and read helpers wrap the editor and snapshot steps; an entry's metadata and data
 * are separate paths written and read through okio.
 */
package diskcache

import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val fs = FileSystem.SYSTEM
    /**
     * Lazy because TemporaryFolder.root throws until the rule has created the folder, which
     * happens after the class is constructed.
     */
    private val directory: Path by lazy { folder.root.toOkioPath() / "cache" }

    /**
     * Each call opens a new DiskCache on the same directory, which the reopen test relies on.
     */
    private fun cache(maxSize: Long = 1_000) = DiskCache(maxSize, directory, fs, Dispatchers.Unconfined)

    private fun DiskCache.put(key: String, metadata: String, data: String) {
        val editor = openEditor(key)!!
        fs.write(editor.metadata) { writeUtf8(metadata) }
        fs.write(editor.data) { writeUtf8(data) }
        editor.commit()!!.close()
    }

    private fun DiskCache.read(key: String): Pair<String, String>? = get(key)?.let { snapshot ->
        (fs.read(snapshot.metadata) { readUtf8() } to fs.read(snapshot.data) { readUtf8() }).also { snapshot.close() }
    }

    @Test
    fun writesReadsAndEditsFromASnapshot() {
        val cache = cache()
        cache.put("a", "meta", "data")
        assertEquals("meta" to "data", cache.read("a"))
        val editor = cache.get("a")!!.edit()!!
        fs.write(editor.data) { writeUtf8("new data") }
        editor.commit()!!.close()
        assertEquals("meta" to "new data", cache.read("a"))
    }

    @Test
    fun anAbortedEditLeavesNoEntry() {
        val cache = cache()
        val editor = cache.openEditor("a")!!
        fs.write(editor.data) { writeUtf8("data") }
        editor.abort()
        assertNull(cache.get("a"))
        assertEquals(listOf("journal"), fs.list(directory).map { it.name })
    }

    @Test
    fun aKeyHasOneEditorAtATime() {
        val cache = cache()
        val editor = cache.openEditor("a")
        assertNotNull(editor)
        assertNull(cache.openEditor("a"))
        editor!!.abort()
        assertNotNull(cache.openEditor("a"))
    }

    @Test
    fun theLeastRecentlyUsedEntryGoesPastMaxSize() {
        // Sizes count metadata plus data: a and b take 9 each (18); reading a leaves b least
        // recent; c adds 18 for 36, over 30, so b is dropped, leaving 27.
        val cache = cache(maxSize = 30)
        cache.put("a", "1234", "12345")
        cache.put("b", "1234", "12345")
        cache.read("a")
        cache.put("c", "1234", "12345678901234")
        assertNull(cache.read("b"))
        assertEquals("1234" to "12345", cache.read("a"))
        assertNotNull(cache.read("c"))

        // Here one entry alone (4 + 20 = 24) exceeds the limit of 10: commit still gives a
        // readable snapshot, but get then finds no entry.
        val small = DiskCache(10, folder.root.toOkioPath() / "small", fs, Dispatchers.Unconfined)
        small.put("small", "1", "1234")
        val editor = small.openEditor("big")!!
        fs.write(editor.metadata) { writeUtf8("1234") }
        fs.write(editor.data) { writeUtf8("12345678901234567890") }
        val snapshot = editor.commit()!!
        assertEquals("12345678901234567890", fs.read(snapshot.data) { readUtf8() })
        snapshot.close()
        assertNull(small.get("big"))
    }

    @Test
    fun aNewCacheOnTheSameDirectoryReadsCommittedEntries() {
        cache().put("a", "meta", "data")
        cache().openEditor("b")!!.let { fs.write(it.data) { writeUtf8("never committed") } }
        assertEquals("meta" to "data", cache().read("a"))
        assertNull(cache().read("b"))
    }
}
