/*
 * Logs an ad event, then uploads it as a map when its code is set and as JSON when its title is
 * set.
 */
package app.ads

internal object AdReporter {
    fun reportAdEvent(dot: AdDot) {
        AdDetailLogger.logDetails(showHeader = false, dot = dot)
        val config = AppBootstrap.config
        val evt = dot.adEvent

        if (evt.code.isNotEmpty()) {
            config.uploadApiDot(dot.toMap())
        }

        if (evt.title.isNotEmpty()) {
            config.uploadSaDot(evt.title, dot.toJson())
        }
    }
}
