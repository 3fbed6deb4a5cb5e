/*
 * Turns an android.resource URI into image data. The factory builds a fetcher only for URIs with
 * that scheme. fetch then reads the package authority and numeric resource id, picks that
 * package's Resources, and looks up a MIME type from the resource's file name. XML resources are
 * loaded as drawables, and vector drawables are drawn into a bitmap sized from the request
 * Options. Any other resource is opened as a raw stream and handed to SourceDecoder with its
 * authority, id and density.
 */
package app.resource

import android.content.ContentResolver
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import android.graphics.drawable.BitmapDrawable
import app.decode.DataSource
import app.decode.ResourceMetadata
import app.decode.SourceDecoder
import app.loader.ImageLoader
import app.request.Options
import app.util.BitmapConverter
import app.util.DrawableLoader
import app.util.getMimeType
import app.util.isVectorDrawable
import okio.buffer
import okio.source

internal class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: Options
) : Fetcher {

    /**
     * A malformed URI ends this method with IllegalStateException from invalidUri.
     */
    @Suppress("DEPRECATION")
    override suspend fun fetch(): FetchResult {
        // The authority names the package whose resources hold the id, and a null or blank
        // authority aborts the fetch.
        val authority = uri.authority
            ?.takeIf { it.isNotBlank() }
            ?: invalidUri(uri)
        val resId = uri.pathSegments.lastOrNull()
            ?.toIntOrNull()
            ?: invalidUri(uri)

        val context = options.context()
        // Resources of another package come from PackageManager, which throws
        // NameNotFoundException if that package is not installed.
        val resources = if (authority == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(authority)
        }

        // With resolveRefs set to true, aliases are followed, so typedValue.string holds the final
        // file path, such as res/drawable/icon.xml.
        val typedValue = TypedValue().apply {
            resources.getValue(resId, this, true)
        }
        // Keeps the text from the last '/' onward, e.g. /icon.xml, so the MIME lookup sees only
        // the file name and its extension.
        val path = typedValue.string.run { substring(lastIndexOf('/')) }.toString()
        val mimeType = getMimeType(MimeTypeMap.getSingleton(), path)

        return if (mimeType == MIME_TYPE_XML) {
            // For the app's own package the context alone is enough; for another package its
            // Resources are passed explicitly.
            val drawable = if (authority == context.packageName) {
                DrawableLoader.loadDrawable(
                    context = context,
                    resId = resId
                )
            } else {
                DrawableLoader.loadDrawable(
                    context = context,
                    resources = resources,
                    resId = resId
                )
            }

            val isVectorDrawable = isVectorDrawable(drawable)
            // Vector drawables are drawn into a bitmap at the requested width, height, scale and
            // precision; other drawables pass through unchanged.
            val finalDrawable = when {
                isVectorDrawable -> {
                    val bitmap = BitmapConverter.convert(
                        drawable = drawable,
                        width = options.width(),
                        height = options.height(),
                        scale = options.scale(),
                        precision = options.precision()
                    )
                    // The wrapper uses the caller's context resources, even when the drawable came
                    // from another package.
                    BitmapDrawable(context.resources, bitmap)
                }

                else -> {
                    drawable
                }
            }

            // isSampled is true only in the vector case, where the bitmap was drawn at the
            // requested size.
            DrawableResult(
                drawable = finalDrawable,
                isSampled = isVectorDrawable,
                dataSource = DataSource.DISK
            )
        } else {
            // A new TypedValue receives the density of the file actually opened, which is passed
            // on in ResourceMetadata.
            val value = TypedValue()
            val source = resources.openRawResource(resId, value).source().buffer()
            val density = value.density

            val resourceMetadata = ResourceMetadata(
                authority = authority,
                resId = resId,
                density = density
            )
            StreamResult(
                source = SourceDecoder.decode(
                    source = source,
                    context = context,
                    resourceMetadata = resourceMetadata
                ),
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }

    /**
     * Returns Nothing, so it can end the elvis chains in fetch.
     */
    private fun invalidUri(uri: Uri): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $uri")
    }

    /**
     * create and createFetcher return null for any URI whose scheme is not android.resource.
     */
    class Factory : Fetcher.Factory<Uri> {

        private fun Uri.isAndroidResource(): Boolean {
            return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }

        override fun create(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            return createFetcher(data, options, imageLoader)
        }
        fun createFetcher(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            return if (data.isAndroidResource()) {
                AndroidResourceFetcher(
                    uri = data,
                    options = options
                )
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * fetch compares getMimeType's result with this constant to choose the drawable branch.
         */
        private const val MIME_TYPE_XML = "text/xml"
    }
}
