package app.ads

import android.content.Context
import app.ads2.AdFormat
import app.ads2.AdListener2
import app.ads2.AdType
import app.ads2.CoreAdConfig
import app.platform.AdPlatform
import app.platform.PlatformRequest
import app.platform.PlatformRouter

object AdLoader2 {
    val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun selectPayload(type: AdType?, config: CoreAdConfig) = when (type) {
        AdType.InterstitialType.instance -> when {
            SdkSettingsHolder.config.isTargetBuyUser() -> config.sessionId
            config.isLoaded || config.format != AdFormat.RewardedFormat.instance -> config.sessionId
            else -> config.unitId
        }
        AdType.BannerType.instance -> config.placementId
        AdType.RewardedType.instance -> config.extra
        else -> null
    }

    fun resolveAdType(config: CoreAdConfig, loaded: Boolean) = config.adType
        ?: toAdType(PlatformRouter.select(config.format.format, PlatformRequest(loaded, config.isLoaded)))

    fun toAdType(platform: AdPlatform) = when (platform) {
        AdPlatform.BANNER -> AdType.BannerType.instance
        AdPlatform.REWARDED -> AdType.RewardedType.instance
        else -> AdType.InterstitialType.instance
    }

    fun loadAd(context: Context, config: CoreAdConfig, loaded: Boolean, listener: AdListener2?) {
        val type = resolveAdType(config, loaded)
        val slotId = selectPayload(type, config)

        val finalListener = if (loaded) {
            listener
        } else {
            reportRequest(config, type, slotId)
            TimeoutAdListener(listener, config, type, slotId)
        }

        if (type != null && slotId != null) {
            val req = AdRequest2(type, slotId, config)
            req.loaded = loaded
            AdPreloader.load(
                context,
                config.format,
                req,
                if (loaded) finalListener else LoadingDialogAdListener(context, config, finalListener)
            )
        } else {
            Logger.error(
                LOG_TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), type, StringDecoder.decode(byteArrayOf(), byteArrayOf()), slotId
            )
            finalListener?.onAdFailed(null)
            PlatformRouter.release(config.format.format)
        }
    }

    fun reportRequest(config: CoreAdConfig, type: AdType?, slotId: String?) {
        AdReporter.reportAdEvent(AdDot(PrivacyRegion.RegionKilo).apply {
            setSessionId(config.format)
            setScene(config.requestId)
            setAdSlot(type)
            setErrorCode(slotId)
            setTraceId(slotId)

            adSlot?.run {
                if (this.isEnabled.not()) {
                    setNetwork(network)
                    setAdType(slotId)
                }
            }
        })
    }
}
