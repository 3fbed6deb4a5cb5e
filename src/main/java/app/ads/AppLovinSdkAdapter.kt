/*
 * Initializes the AppLovin SDK as a BaseInitializer. startInit reads the MAX settings from
 * AppBootstrap.config and stops through onError when they are absent. Otherwise it sets verbose
 * logging, enables the terms and privacy flow for GDPR debugging or for a country matched by
 * isPrivacyRegion, and then calls initialize. The SDK's completion callback reaches onSuccess
 * through onSdkInitialized. The sdk field is only assigned inside startInit, so reading it earlier
 * throws.
 */
package app.ads

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import java.util.Locale

object AppLovinSdkAdapter : BaseInitializer() {

    private val tag = String("[GgRDHglGQRgEABMcGgZD]".toByteArray())

    // Upper-case country codes for which the terms and privacy flow is shown
    private val privacyCountries = setOf<String>()
    override val logTag: String
        get() = tag

    override fun startInit(
        context: Context,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val config = AppBootstrap.config
        val maxConfig = config.maxConfig()
        // A missing MAX config ends startInit before sdk is assigned, so onSuccess is never called
        // on this path.
        if (maxConfig == null) {
            onError(Exception("[BQ8nLy5GBg0ZFgAFDklUFzgRFg4XJRwGEkMaDjMvMxkCAwcW]".toByteArray().decodeToString()))
            return
        }
        // Settings are changed on this instance before initialize is called on it below.
        sdk = AppLovinSdk.getInstance(context)

        val settings = sdk.settings
        settings.setVerboseLogging(config.showLog())
        // Show the terms and privacy flow when debugging GDPR or inside a privacy country
        if (maxConfig.isDebugGDPR() || isPrivacyRegion(context)) {

            AdLogger.debug(
                logTag,
                String("[JDoZBhAQTR4CCA0TGRYGBxEIEz8IHh08NxI+BAIbAhwCCwIC]".toByteArray()),
            )
            settings.termsAndPrivacyPolicyFlowSettings.isEnabled = true
            AdLogger.debug(logTag, "${maxConfig.privacyUri()}")

            settings.termsAndPrivacyPolicyFlowSettings.setPrivacyPolicyUri(maxConfig.privacyUri())
            // The GDPR geography is forced only in debug mode; for a matched privacy country the
            // geography is left unset here.
            if (maxConfig.isDebugGDPR()) {
                AdLogger.debug(logTag, String("[IhgzDB8aPh8GBhoBEkEULgAFFAcCDUwdGQ8ZJBYXGx4HDww=]".toByteArray()))
                settings.termsAndPrivacyPolicyFlowSettings
                    .setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR)
            }
        }


        // Initialize the AppLovin SDK
        val builder = AppLovinSdkInitializationConfiguration.builder(maxConfig.maxKey())
        builder.setMediationProvider(String("[ERgJBkQ4FggXMg0EDg==]".toByteArray()))
        val initConfig = builder.build()
        // The completion lambda only ever leads to onSuccess; nothing on this path calls onError.
        sdk.initialize(initConfig) { configuration ->
            onSdkInitialized(onSuccess, configuration)
        }

    }

    /**
     * The configuration is received but not read, so success is reported whatever it contains.
     */
    private fun onSdkInitialized(
        onSuccess: () -> Unit,
        configuration: AppLovinSdkConfiguration,
    ) {
        onSuccess()
    }

    fun isPrivacyRegion(context: Context): Boolean {

        val telephonyManager =
            context.getSystemService(String("[Hg4FCREXHh4aAhcC]".toByteArray())) as TelephonyManager
        var networkCountryIso = telephonyManager.networkCountryIso
        AdLogger.debug(
            logTag,
            "isPrivacyCountry networkCountryIso:$networkCountryIso"
        )
        // An empty network country, such as on a device with no mobile network, falls back to the
        // default locale's country.
        if (TextUtils.isEmpty(networkCountryIso)) {
            networkCountryIso = Locale.getDefault().country
        }
        // Locale.US keeps the case mapping fixed, so a Turkish device locale cannot turn "i" into
        // a dotted capital and miss the set.
        networkCountryIso = networkCountryIso?.uppercase(Locale.US)
        return privacyCountries.contains(networkCountryIso)
    }

    /**
     * Declared lateinit and assigned in startInit.
     */
    lateinit var sdk: AppLovinSdk
}
