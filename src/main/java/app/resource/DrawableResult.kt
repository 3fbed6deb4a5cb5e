/*
 * The FetchResult that carries a ready drawable with its sampled flag and data source.
 */
package app.resource

import android.graphics.drawable.Drawable
import app.decode.DataSource

internal class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource
) : FetchResult()
