/*
 * Wraps AppLovin MAX app-open, interstitial, rewarded and native ads behind AdBase's format-based
 * load, show and query hooks. Each load method builds the MAX object for adUnitId and attaches a
 * revenue listener and an inner-class event listener. It then starts the load and keeps the object
 * in a field, so the matching show method and isAdReady can reach it later. The inner listeners
 * write state back into the adapter (loadedAd on success, lastError on failure, expired for
 * native) and forward each event to AdBase's notify callbacks. The error, eCPM and placement
 * getters read that shared state, so they reflect the latest callback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads2.AdFormat
import app.ads2.AdType
import ad.plan.StringCipher
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class MaxAdAdapter(format: AdFormat) : AdBase(format) {
    /**
     * Set by both load-failure callbacks and by display failure. Read by getErrorCode,
     * getPlatformErrorCode and onPrepareEvent.
     */
    private var lastError: MaxError? = null
    /**
     * Set by both the full-screen and native load callbacks. Feeds getEcpm, getNetworkType and
     * getPlacementId.
     */
    var loadedAd: MaxAd? = null
        private set
    private var appOpenAd: MaxAppOpenAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    private var rewardedAd: MaxRewardedAd? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null
    private var nativeAdView: MaxNativeAdView? = null
    /**
     * Created only when the native load callback supplies a non-null view.
     */
    private var nativeAdHolder: VisibilityTracker? = null
    /**
     * Set by native expiry. It makes isAdReady report false for the native format.
     */
    private var expired = false

    companion object AdCompanion {
        private val logTag = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    }

    override fun loadAppOpenAd(context: Context) {
        Logger.debug(logTag, "loadAppOpenAd format:$format$adUnitId")
        val appOpenAd = MaxAppOpenAd(adUnitId)
        appOpenAd.setRevenueListener(RevenueListener())
        appOpenAd.setListener(AdListener())
        appOpenAd.loadAd()
        this.appOpenAd = appOpenAd
    }

    /**
     * showAd is called without the activity. If no app-open ad was loaded, the safe call does
     * nothing.
     */
    override fun showAppOpenAd(activity: Activity) {
        this.appOpenAd?.showAd()
    }

    override fun loadInterstitialAd(context: Context) {
        Logger.debug(logTag, "loadInterstitialAd format:$format$adUnitId")
        val interstitialAd = MaxInterstitialAd(adUnitId)
        interstitialAd.setRevenueListener(RevenueListener())
        interstitialAd.setListener(AdListener())
        interstitialAd.loadAd()
        this.interstitialAd = interstitialAd
    }

    override fun showInterstitialAd(activity: Activity) {
        this.interstitialAd?.showAd(activity)
    }

    override fun loadNativeAd(context: Context) {
        Logger.debug(logTag, "loadNativeAd format:$format$adUnitId")
        val nativeLoader = MaxNativeAdLoader(adUnitId)
        nativeLoader.setRevenueListener(NativeRevenueListener())
        nativeLoader.setNativeAdListener(NativeAdListener())
        // If the config call throws, loadAd is skipped and a load failure is reported instead. The
        // loader is still stored afterwards.
        try {
            // Settings implementations lacking maxConfig() throw AbstractMethodError
            AppBootstrap.config.maxConfig()?.maxNativeTemplate
            nativeLoader.loadAd()
        } catch (e: AbstractMethodError) {
            Logger.error(logTag, StringCipher.decrypt(byteArrayOf(), byteArrayOf()), e)
            notifyLoadFailed()
        }
        nativeAdLoader = nativeLoader
    }

    override fun showNativeAd(activity: Activity) {
    }

    /**
     * RewardedAdListener inherits every AdListener callback, so load, display and click events
     * behave as for interstitials, with the reward event added.
     */
    override fun loadRewardedAd(context: Context) {
        Logger.debug(logTag, "loadRewardedAd format:$format$adUnitId")
        val rewardedAd = MaxRewardedAd.getInstance(adUnitId)
        rewardedAd.setRevenueListener(RevenueListener())
        rewardedAd.setListener(RewardedAdListener())
        rewardedAd.loadAd()
        this.rewardedAd = rewardedAd
    }

    override fun showRewardedAd(activity: Activity) {
        this.rewardedAd?.showAd(activity)
    }

    override fun getLoader(): BaseInitializer = AppLovinSdkAdapter

    /**
     * Copies up to five mediated-network failures from the last MaxError waterfall onto the event.
     * It returns early when there is no stored error or no waterfall.
     */
    override fun onPrepareEvent(event: AdDot) {
        Logger.debug(logTag, StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
        val waterfall = lastError?.waterfall ?: return
        Logger.debug(logTag, StringCipher.decrypt(byteArrayOf(), byteArrayOf()), waterfall.networkResponses.size)
        // Indexes 0 to 4 map to extra, source, message, detail and status. With seven responses,
        // only the first five are used. With two responses, only extra and source are written, and
        // the other three fields keep their existing values. Each value has the form
        // network#code#message#networkErrorCode#networkErrorMessage.
        waterfall.networkResponses.take(5).forEachIndexed { index, response ->
            val network = response.mediatedNetwork
            val error = response.error
            val message = "$network#${error.code}#${error.message}#${error.mediatedNetworkErrorCode}#${error.mediatedNetworkErrorMessage}"
            when (index) {
                0 -> event.extra = message
                1 -> event.source = message
                2 -> event.message = message
                3 -> event.detail = message
                4 -> event.status = message
            }
        }
    }

    override fun getPlatformErrorCode(): String {
        val error = this.lastError
        return if (error != null) error.mediatedNetworkErrorCode.toString() else ""
    }

    /**
     * Full-screen formats defer to MAX's isReady. Native is ready once a view has arrived and no
     * expiry has been seen. Any other format reports false.
     */
    override fun isAdReady(): Boolean {
        return when (format) {
            AdFormat.AppOpenFormat -> appOpenAd?.isReady == true
            AdFormat.RewardedFormat -> rewardedAd?.isReady == true
            AdFormat.InterstitialFormat -> interstitialAd?.isReady == true
            AdFormat.NativeFormat -> nativeAdView != null && !expired
            else -> false
        }
    }

    override fun getAdNetwork(): AdType = AdType.MaxType

    override fun getEcpm(): Double = MaxRevenueUtils.getRevenue(loadedAd)

    override fun getErrorCode(): String {
        val error = this.lastError
        return if (error != null) error.code.toString() else ""
    }

    override fun getNetworkType(): AdInfoModel? = MaxRevenueUtils.getAdInfo(loadedAd)

    override fun getPlacementId(): String? = loadedAd?.networkPlacement

    /**
     * Declared open so RewardedAdListener can reuse these callbacks.
     */
    open inner class AdListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            Logger.debug(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), "onAdLoaded $ad")
            // Stored before notifyLoaded, so code reacting to the load can already read eCPM and
            // placement from loadedAd.
            loadedAd = ad
            notifyLoaded(this@MaxAdAdapter)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Logger.warn(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), "onAdLoadFailed $error")
            // The error is saved before notifying, so failure handlers that call onPrepareEvent or
            // the error getters see this waterfall.
            lastError = error
            notifyLoadFailed()
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Logger.debug(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            notifyDisplayed()
        }

        override fun onAdHidden(ad: MaxAd) {
            Logger.debug(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            notifyClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
            Logger.debug(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            notifyClicked()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Logger.debug(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            // Display failures also overwrite lastError, then call notifyError rather than
            // notifyLoadFailed.
            lastError = error
            notifyError()
        }
    }

    inner class NativeAdListener : MaxNativeAdListener() {
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            super.onNativeAdLoaded(nativeAdView, ad)
            Logger.debug(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            loadedAd = ad
            // When the view is null, no tracker is made and nativeAdView stays null. notifyLoaded
            // still fires, but isAdReady will report false.
            if (nativeAdView != null) {
                // Native display is reported through this tracker callback, not through a MAX
                // display event.
                nativeAdHolder = VisibilityTracker(nativeAdView) {
                    Logger.debug(
                        StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                        StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                    )
                    notifyDisplayed()
                }
            }
            this@MaxAdAdapter.nativeAdView = nativeAdView
            notifyLoaded(this@MaxAdAdapter)
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onNativeAdLoadFailed(adUnitId, error)
            Logger.debug(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), "onNativeAdLoadFailed $adUnitId $error")
            lastError = error
            notifyLoadFailed()
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            super.onNativeAdClicked(ad)
            Logger.debug(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), "onNativeAdClicked $ad")
            notifyClicked()
        }

        override fun onNativeAdExpired(ad: MaxAd) {
            super.onNativeAdExpired(ad)
            // The flag is set before notifyError, so handlers calling isAdReady already get false.
            expired = true
            Logger.debug(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), "onNativeAdExpired $ad")
            notifyError()
        }
    }

    inner class RewardedAdListener : AdListener(), MaxRewardedAdListener {
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            notifyRewarded()
        }
    }

    /**
     * Used by the app-open, interstitial and rewarded formats. It only forwards the revenue event.
     */
    inner class RevenueListener : MaxAdRevenueListener {
        override fun onAdRevenuePaid(ad: MaxAd) {
            this@MaxAdAdapter.notifyRevenue()
        }
    }

    /**
     * The native variant also touches the visibility tracker before reporting revenue.
     */
    inner class NativeRevenueListener : MaxAdRevenueListener {
        override fun onAdRevenuePaid(ad: MaxAd) {
            Logger.debug(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            // Calls fire on the tracker built in onNativeAdLoaded. It is skipped when no view was
            // supplied.
            nativeAdHolder?.fire()
            notifyRevenue()
        }
    }
}
