package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

object DrawableLoader {
    /** A drawable of the context's own resources, with its theme. */
    fun loadDrawable(context: Context, resId: Int): Drawable =
        checkNotNull(context.getDrawable(resId)) { "Invalid resource ID: $resId" }

    /** A drawable of another package's resources, which the context's theme does not belong to. */
    fun loadDrawable(context: Context, resources: Resources, resId: Int): Drawable =
        checkNotNull(resources.getDrawable(resId, null)) { "Invalid resource ID: $resId" }
}
