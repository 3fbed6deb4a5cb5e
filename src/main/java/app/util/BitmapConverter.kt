package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.request.Precision
import app.request.Scale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object BitmapConverter {
    /**
     * Draws [drawable] scaled to fit in (FIT) or cover (FILL) [width] x [height]: into a bitmap of
     * exactly that size, centred, for EXACT precision; into one of the scaled size for INEXACT.
     */
    fun convert(drawable: Drawable, width: Int, height: Int, scale: Scale, precision: Precision): Bitmap {
        val srcWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: width
        val srcHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: height
        val widthRatio = width.toDouble() / srcWidth
        val heightRatio = height.toDouble() / srcHeight
        val multiplier = if (scale == Scale.FIT) min(widthRatio, heightRatio) else max(widthRatio, heightRatio)
        val drawnWidth = max(1, (srcWidth * multiplier).roundToInt())
        val drawnHeight = max(1, (srcHeight * multiplier).roundToInt())
        val exact = precision == Precision.EXACT
        val bitmap = Bitmap.createBitmap(
            if (exact) width else drawnWidth,
            if (exact) height else drawnHeight,
            Bitmap.Config.ARGB_8888
        )
        val left = (bitmap.width - drawnWidth) / 2
        val top = (bitmap.height - drawnHeight) / 2
        drawable.setBounds(left, top, left + drawnWidth, top + drawnHeight)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
