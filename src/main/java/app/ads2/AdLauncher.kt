/*
 * Sends ad loading and showing to AdManager, passing each argument through unchanged by name.
 * Loading needs only a Context and takes an isPreload flag, while showing needs an Activity.
 * Either listener may be null.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.ads.AdManager

internal object AdLauncher {
    fun load(context: Context,
             config: CoreAdConfig,
             isPreload: Boolean,
             listener: DefaultAdListener?) {
        AdManager.loadAd(
            context = context,
            config = config,
            isPreload = isPreload,
            listener = listener
        )
    }

    fun showFromActivity(activity: Activity, config: CoreAdConfig, listener: DefaultAdListener?) {
        AdManager.showAd(
            activity = activity,
            config = config,
            listener = listener
        )
    }
}
