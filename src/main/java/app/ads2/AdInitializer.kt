package app.ads2

import android.app.Application
import app.ads.SdkSettingsHolder

object AdInitializer {
    fun initialize(application: Application, config: AdConfig) {
        SdkSettingsHolder.init(application, config)
    }
}
