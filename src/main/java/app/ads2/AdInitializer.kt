/*
 * Hands application-start ad setup, with its AdConfig, to AppBootstrap.init.
 */
package app.ads2

import android.app.Application
import app.ads.AppBootstrap

object AdInitializer {
    fun initialize(application: Application, config: AdConfig) {
        AppBootstrap.init(application, config)
    }
}
