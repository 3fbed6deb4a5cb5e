/*
 * Stores the application, config and listener for later use, then logs the channel and channel id
 * once through the listener.
 */
package analytics

import android.app.Application

object Analytics {
    /**
     * Set only by init; reading any of these before it throws.
     */
    lateinit var application: Application
    lateinit var config: AnalyticsConfig
    lateinit var listener: AnalyticsListener

    fun init(app: Application, config: AnalyticsConfig, listener: AnalyticsListener) {
        application = app
        this.config = config
        this.listener = listener
        listener.onLog("Analytics", "channel ${config.channelProvider.getChannel()} channelId ${listener.getChannelId()}")
    }
}
