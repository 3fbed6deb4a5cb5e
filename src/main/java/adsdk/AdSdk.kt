package adsdk

import ad.plan.AdManager
import android.app.Application
import app.ads.AdLogger

object AdSdk {
    // AdManager.start() is not called: its install-time and disabled flags share one hidden preference key
    fun init(app: Application, options: AdSdkOptions, callback: AdSdkCallback) {
        AdManager.application = app
        AdManager.remoteConfig = callback
        AdLogger.setEnabled(options.showLog)
    }
}
