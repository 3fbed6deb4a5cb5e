/*
 * The host's settings and hooks for the ad stack. They cover logging, per-network configs that may
 * be null, a loading dialog, analytics channel switches, the old client config JSON that
 * AppBootstrap parses, and upload hooks for events and profiles.
 */
package app.ads2

import adcore.AdmobNativeTemplate
import adcore.MaxNativeTemplate
import adcore.TopOnNativeTemplate
import android.net.Uri
import androidx.fragment.app.DialogFragment
import org.json.JSONObject

interface AdConfig {
    fun showLog(): Boolean

    fun admobConfig(): AdmobConfig?

    fun maxConfig(): MaxConfig?

    fun toponConfig(): TopOnConfig?

    fun isTargetBuyUser(): Boolean

    fun loadingDialog(): DialogFragment?

    fun isIAADotFirebaseEnable(): Boolean

    fun getIAADotChannel(): String?

    fun getOldClientConfig(): String?

    fun uploadApiDot(map: Map<String, *>)

    fun uploadSaDot(name: String, json: JSONObject)

    fun uploadSaProfileSet(key: String, value: Any)

    /**
     * Each network's nested config carries its own native template, which may be null.
     */
    interface AdmobConfig {
        val admobNativeTemplate: AdmobNativeTemplate?
    }

    interface MaxConfig {
        val maxNativeTemplate: MaxNativeTemplate?

        fun isDebugGDPR(): Boolean

        fun maxKey(): String

        fun privacyUri(): Uri
    }

    interface TopOnConfig {
        fun toponAppId(): String

        fun toponAppKey(): String

        val toponNativeTemplate: TopOnNativeTemplate?
    }
}
