/*
 * Wraps an opened source, its context and its resource metadata into an ImageSource without
 * reading any bytes.
 */
package app.decode

import android.content.Context
import okio.BufferedSource

object SourceDecoder {
    fun decode(source: BufferedSource, context: Context, resourceMetadata: ResourceMetadata): ImageSource =
        ImageSource(source, context, resourceMetadata)
}
