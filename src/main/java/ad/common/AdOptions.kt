package ad.common

class AdOptions(private val preload: Boolean, private val toolScene: Boolean) {
    fun shouldShow(): Boolean = preload

    fun isToolScene(): Boolean = toolScene
}
