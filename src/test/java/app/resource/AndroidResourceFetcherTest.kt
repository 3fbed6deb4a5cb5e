/*
 * Tests for AndroidResourceFetcher and its factory. The factory accepts only android.resource
 * URIs. A fetch returns different results by resource kind: raw bytes with their density for a
 * raster image, a bitmap drawn at the requested size for a vector, and the inflated drawable
 * unchanged for other XML. A URI without an authority or a numeric id throws
 * IllegalStateException.
 */
package app.resource

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import app.decode.DataSource
import app.loader.ImageLoader
import app.request.Options
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidResourceFetcherTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Asks for 48 by 48, the size the vector bitmap must come out at.
     */
    private val options = Options(context, 48, 48)
    /**
     * An ImageLoader that has only the interface defaults.
     */
    private val loader = object : ImageLoader {}

    /**
     * fetch is a suspending call, so it runs inside runBlocking. The !! relies on the factory
     * accepting the URI.
     */
    private fun fetch(uri: String) = runBlocking {
        AndroidResourceFetcher.Factory().create(Uri.parse(uri), options, loader)!!.fetch()
    }

    /**
     * The form the fetcher accepts: package name as authority, numeric resource id as path.
     */
    private fun resource(id: Int) = "android.resource://${context.packageName}/$id"

    @Test
    fun theFactoryTakesOnlyAndroidResourceUris() {
        // The factory judges the URI by its form; id 1 is never fetched.
        assertTrue(AndroidResourceFetcher.Factory().create(Uri.parse(resource(1)), options, loader) is AndroidResourceFetcher)
        assertNull(AndroidResourceFetcher.Factory().create(Uri.parse("https://example.com/a.png"), options, loader))
    }

    @Test
    fun aRasterResourceGivesItsBytesWithItsDensity() {
        val id = android.R.drawable.arrow_down_float
        val result = fetch(resource(id)) as StreamResult
        // The expected bytes are read straight from the raw resource stream.
        val expected = context.resources.openRawResource(id).use { it.readBytes() }
        assertArrayEquals(expected, result.source.source.readByteArray())
        // The resource density, 160, is carried in the metadata so the decoder can scale.
        assertEquals(160, result.source.metadata.density)
        assertEquals(DataSource.DISK, result.dataSource)
    }

    @Test
    fun aVectorDrawableIsDrawnAtTheAskedSize() {
        val result = fetch(resource(android.R.drawable.ic_info)) as DrawableResult
        // A vector is drawn at the requested size, so the result is marked as sampled.
        assertTrue(result.isSampled)
        val bitmap = (result.drawable as BitmapDrawable).bitmap
        assertEquals(48 to 48, bitmap.width to bitmap.height)
    }

    @Test
    fun anotherXmlDrawableIsHandedOnAsItIs() {
        val result = fetch(resource(android.R.drawable.btn_default)) as DrawableResult
        // Other XML drawables are not drawn to a bitmap, so they are not sampled.
        assertFalse(result.isSampled)
        assertTrue(result.drawable is StateListDrawable)
    }

    @Test
    fun aUriWithoutAuthorityOrNumericIdIsInvalid() {
        // The first URI has no authority and the second has a name instead of a numeric id.
        for (uri in listOf("android.resource:///${android.R.drawable.ic_info}", "android.resource://${context.packageName}/icon")) {
            try {
                fetch(uri)
                // This AssertionError is not an IllegalStateException, so it escapes the catch and
                // fails the test.
                throw AssertionError("no exception for $uri")
            } catch (expected: IllegalStateException) {
            }
        }
    }
}
