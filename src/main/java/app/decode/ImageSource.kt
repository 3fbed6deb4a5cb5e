package app.decode

import android.content.Context
import okio.BufferedSource

/** An opened source of image bytes, with the resource it was read from. */
class ImageSource(val source: BufferedSource, val context: Context, val metadata: ResourceMetadata)
