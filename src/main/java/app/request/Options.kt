/*
 * Holds a request's context and target size, with FIT scale and EXACT precision as defaults, read
 * through getter methods.
 */
package app.request

import android.content.Context

/** The context and size a request asks for. */
class Options(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val scale: Scale = Scale.FIT,
    private val precision: Precision = Precision.EXACT
) {
    fun context(): Context = context

    fun width(): Int = width

    fun height(): Int = height

    fun scale(): Scale = scale

    fun precision(): Precision = precision
}
