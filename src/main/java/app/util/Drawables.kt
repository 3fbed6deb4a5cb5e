package app.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.webkit.MimeTypeMap

/** The MIME type of the path's file extension, or null when it has none or the map doesn't know it. */
fun getMimeType(mimeTypeMap: MimeTypeMap, path: String): String? {
    val extension = path.substringAfterLast('/').substringAfterLast('.', "")
    if (extension.isEmpty()) return null
    return mimeTypeMap.getMimeTypeFromExtension(extension.lowercase())
}

fun isVectorDrawable(drawable: Drawable): Boolean = drawable is VectorDrawable
