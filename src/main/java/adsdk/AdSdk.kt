package adsdk

import ad.plan.AdManager
import android.app.Application
import app.ads.AdLogger

object AdSdk {
    // start() is left to the host: with the hidden preference keys it cannot run here
    fun init(app: Application, options: AdSdkOptions, callback: AdSdkCallback) {
        AdManager.application = app
        AdManager.remoteConfig = callback
        AdLogger.setEnabled(options.showLog)
    }
}
