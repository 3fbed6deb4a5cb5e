/*
 * Picks an ad network and unit id for a CoreAdConfig and starts the load through AdPreloader.
 * loadAd first resolves the type, taking the config's own adType or else the router's availability
 * check, then selects the unit id for that type. Non-preload calls also report a request event and
 * wrap the listener in timeout and loading-dialog listeners. When either the type or the id is
 * missing, it logs, fails the listener with null and asks the router to reload the format.
 */
package app.ads

import android.content.Context
import app.ads2.AdFormat
import app.ads2.AdListener
import app.ads2.AdType
import app.ads2.CoreAdConfig
import ad.common.AdOptions
import ad.common.AdPlatform
import ad.plan.AdManager as PlatformRouter

object AdLoader {
    val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * For MaxType, buy users, the reward tool scene and any non-rewarded format get maxUnitId, so
     * only a rewarded load outside those cases gets maxOrganicRewardUnitId; unknown or null types
     * give null.
     */
    fun selectPayload(type: AdType?, config: CoreAdConfig) = when (type) {
        AdType.MaxType -> when {
            AppBootstrap.config.isTargetBuyUser() -> config.maxUnitId
            config.isRewardAdToolScene || config.format != AdFormat.RewardedFormat -> config.maxUnitId
            else -> config.maxOrganicRewardUnitId
        }
        AdType.AdMobType -> config.admobUnitId
        AdType.TopOnType -> config.toponUnitId
        else -> null
    }

    /**
     * A non-null config.adType wins and the router is consulted only when it is null.
     */
    fun resolveAdType(config: CoreAdConfig, isPreload: Boolean) = config.adType
        ?: toAdType(PlatformRouter.checkAdAvailability(config.format.getFormat(), AdOptions(isPreload, config.isRewardAdToolScene)))

    /**
     * Every platform other than ADMOB and TOPON falls back to MaxType.
     */
    fun toAdType(platform: AdPlatform) = when (platform) {
        AdPlatform.ADMOB -> AdType.AdMobType
        AdPlatform.TOPON -> AdType.TopOnType
        else -> AdType.MaxType
    }

    fun loadAd(context: Context, config: CoreAdConfig, isPreload: Boolean, listener: AdListener?) {
        val type = resolveAdType(config, isPreload)
        val slotId = selectPayload(type, config)

        // Preloads skip the request report and the timeout wrapper and keep the caller's listener
        // as is.
        val finalListener = if (isPreload) {
            listener
        } else {
            reportRequest(config, type, slotId)
            TimeoutAdListener(listener, config, type, slotId)
        }

        if (type != null && slotId != null) {
            val req = AdLoadInfo(type, slotId, config)
            req.isPreload = isPreload
            // For non-preload loads the loading-dialog listener is the outermost wrapper, around
            // the timeout listener.
            AdPreloader.load(
                context,
                config.format,
                req,
                if (isPreload) finalListener else LoadingDialogAdListener(context, config, finalListener)
            )
        } else {
            Logger.error(
                LOG_TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), type, StringDecoder.decode(byteArrayOf(), byteArrayOf()), slotId
            )
            // The listener may be null for preloads, so failure delivery is optional.
            finalListener?.onAdFailed(null)
            PlatformRouter.reloadAd(config.format.getFormat())
        }
    }

    fun reportRequest(config: CoreAdConfig, type: AdType?, slotId: String?) {
        AdReporter.reportAdEvent(AdDot(AdEvent.LoadRequestEvent).apply {
            format = config.format
            scene = config.adScene
            adNetwork = type
            unitId = slotId
            // traceId reuses the slot id rather than a separate value.
            traceId = slotId

            // Network and placement fields are filled only when the resolved type is not enabled.
            adNetwork?.run {
                if (this.enabled.not()) {
                    network = this.type
                    placementId = slotId
                }
            }
        })
    }
}
