/*
 * Holds two flags fixed at construction and read through getter methods.
 */
package ad.common

class AdOptions(private val preload: Boolean, private val toolScene: Boolean) {
    fun isPreload(): Boolean = preload

    fun isToolScene(): Boolean = toolScene
}
