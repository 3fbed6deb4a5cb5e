/*
 * Adapts the SDK's splash, rewarded video, interstitial and native ad objects to the AdBase
 * contract by turning each SDK callback into the matching notify call on the base class. Each load
 * method creates a new SDK object and attaches an event listener, a revenue listener (on the
 * native ad object once it arrives) and a source-status listener, then starts the request; the
 * show method is meant to run after the loaded notification. Callbacks write lastAdInfo and
 * lastError, and fill reports raise maxEcpm and bestAdInfo. The network, eCPM and placement
 * getters read lastAdInfo first and fall back to bestAdInfo.
 */
package app.ads

import android.app.Activity
import android.content.Context

import app.ads2.AdFormat
import app.ads2.AdType

import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.TUAdSourceStatusListener
import com.thinkup.interstitial.api.TUInterstitial
import com.thinkup.interstitial.api.TUInterstitialListener
import com.thinkup.nativead.api.NativeAd
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeDislikeListener
import com.thinkup.nativead.api.TUNativeEventListener
import com.thinkup.nativead.api.TUNativeNetworkListener
import com.thinkup.rewardvideo.api.TURewardVideoAd
import com.thinkup.rewardvideo.api.TURewardVideoListener
import com.thinkup.splashad.api.TUSplashAd
import com.thinkup.splashad.api.TUSplashAdExtraInfo
import com.thinkup.splashad.api.TUSplashAdListener

/**
 * ThinkUp广告适配器
 *
 * 广告层级说明:
 * - TUSplashAd → AppOpenFormat (App开屏广告)
 * - TURewardVideoAd → RewardedFormat (激励视频)
 * - TUInterstitial → InterstitialFormat (插屏)
 * - TUNative → NativeFormat (原生插屏)
 */
class ThinkupAdAdapter(format: AdFormat) : AdBase(format) {

    /**
     * Log tag shared by the load methods, updateBestEcpm and the revenue callbacks.
     */
    companion object {
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // App开屏广告 (TUSplashAd) - 对应 AppOpenFormat
    private var splashAd: TUSplashAd? = null
    /**
     * Host view for the splash ad: showAppOpenAd creates it inside the activity's content view,
     * and removeSplashView detaches it on dismiss. The field keeps pointing at the detached view
     * until the next show replaces it.
     */
    private var splashContainer: android.widget.FrameLayout? = null

    // 激励视频 (TURewardVideoAd) - 对应 RewardedFormat
    private var rewardVideoAd: TURewardVideoAd? = null

    // 插屏广告 (TUInterstitial) - 对应 InterstitialFormat
    private var interstitialAd: TUInterstitial? = null

    // 原生广告 (TUNative) - 对应 NativeFormat
    private var nativeAdLoader: TUNative? = null

    // 广告信息
    private var lastAdInfo: TUAdInfo? = null
    /**
     * Set only by the load-failure callbacks of the four formats and never cleared, so after a
     * later successful load the error getters still report the older error. A splash timeout
     * leaves it unchanged.
     */
    private var lastError: AdError? = null
    /**
     * Starts at 0.0 and is compared with a strict greater-than, so a source reporting 0 or less
     * never becomes bestAdInfo and a tie keeps the first source. It is never reset, so values
     * carry over between loads on the same adapter.
     */
    private var maxEcpm: Double = 0.0
    /**
     * Source with the highest eCPM seen in fill reports. The getters fall back to it only while
     * lastAdInfo is still null.
     */
    private var bestAdInfo: TUAdInfo? = null

    // Native 广告实例
    private var nativeAd: NativeAd? = null

    /**
     * Returns the initializer object itself, not a new instance.
     */
    override fun getLoader(): TopOnSdkInitializer = TopOnSdkInitializer

    override fun getAdNetwork(): AdType = AdType.TopOnType

    /**
     * Null until some load-failure callback has stored an error.
     */
    override fun getErrorCode(): String? = lastError?.getCode()

    override fun getPlatformErrorCode(): String? = lastError?.getPlatformCode()

    /**
     * lastAdInfo is set by show, click, close, reward and revenue callbacks and is never reset.
     * Before the first such event, the answer comes from the best-filled source. When both are
     * null, the null is passed to AdInfoUtils.toNetwork as it is.
     */
    override fun getNetworkType(): AdInfoModel? {
        val info = lastAdInfo ?: bestAdInfo
        return AdInfoUtils.toNetwork(info)
    }

    /**
     * Same fallback as getNetworkType, with 0.0 when neither info exists. Example: sources fill at
     * 1.2 and then 3.5, so before display bestAdInfo holds the 3.5 source and its info is priced
     * by AdInfoUtils. After onInterstitialAdShow, the shown source's info is used instead.
     */
    override fun getEcpm(): Double {
        val info = lastAdInfo ?: bestAdInfo
        return if (info != null) AdInfoUtils.getEcpm(info) else 0.0
    }

    /**
     * 获取广告位 ID。
     */
    override fun getPlacementId(): String? {
        // Null when neither info is available or the chosen info has no network placement id.
        val info = lastAdInfo ?: bestAdInfo
        return info?.getNetworkPlacementId()
    }

    /**
     * Each call replaces interstitialAd with a new object. All listeners are attached before load,
     * so no early callback finds the object without them.
     */
    override fun loadInterstitialAd(context: Context) {
        Logger.debug(TAG, "loadInterstitialAd format:$format$adUnitId")
        // TUInterstitial → InterstitialFormat
        interstitialAd = TUInterstitial(context, adUnitId)
        // Maps the interstitial lifecycle onto the base class: loaded, load failed, clicked,
        // displayed, error and closed.
        interstitialAd?.setAdListener(object : TUInterstitialListener {
            override fun onInterstitialAdLoaded() {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Passes this adapter so the receiver can later call show and the getters on it.
                notifyLoaded(this@ThinkupAdAdapter)
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adError
                )
                // The error is stored before the notification, so a receiver that calls
                // getErrorCode inside its handler sees this failure.
                lastError = adError
                notifyLoadFailed()
            }

            override fun onInterstitialAdClicked(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // The info is recorded before notifying so that getters called from the click
                // handler describe the clicked source.
                lastAdInfo = adInfo
                notifyClicked()
            }

            override fun onInterstitialAdShow(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // From here on, the getters report the shown source rather than the best bid.
                lastAdInfo = adInfo
                notifyDisplayed()
            }

            // Video start and end are only logged and produce no notification.
            override fun onInterstitialAdVideoStart(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            override fun onInterstitialAdVideoEnd(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            override fun onInterstitialAdVideoError(adError: AdError?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adError
                )
                // Reports a playback error without touching lastError, so getErrorCode still
                // returns the last load failure, or null.
                notifyError()
            }

            override fun onInterstitialAdClose(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Close also refreshes lastAdInfo before notifyClosed.
                lastAdInfo = adInfo
                notifyClosed()
            }
        })
        // Revenue is routed to onInterstitialRevenue, which updates lastAdInfo and calls
        // notifyRevenue.
        interstitialAd?.setAdRevenueListener { adInfo -> onInterstitialRevenue(adInfo) }
        // A fresh status listener per load, but every one of them feeds the same maxEcpm and
        // bestAdInfo.
        interstitialAd?.setAdSourceStatusListener(createSourceStatusListener())
        interstitialAd?.load(context)
    }

    /**
     * Does nothing when loadInterstitialAd has not run, because interstitialAd is still null.
     */
    override fun showInterstitialAd(activity: Activity) {
        interstitialAd?.show(activity)
    }

    /**
     * The native loader receives its network listener in the constructor. The NativeAd object
     * itself is only fetched once loading succeeds.
     */
    override fun loadNativeAd(context: Context) {
        Logger.debug(TAG, "loadNativeAd format:$format$adUnitId")
        // TUNative (原生广告) → NativeFormat
        nativeAdLoader = TUNative(context, adUnitId, object : TUNativeNetworkListener {
            override fun onNativeAdLoaded() {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // The fetched ad may be null. bindNativeAd then attaches nothing and isAdReady
                // reports false, although notifyLoaded still runs.
                nativeAd = nativeAdLoader?.getNativeAd()
                bindNativeAd(nativeAd)
                notifyLoaded(this@ThinkupAdAdapter)
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adError
                )
                // Same order as the other formats: store the error, then report the failure.
                lastError = adError
                notifyLoadFailed()
            }
        })
        nativeAdLoader?.setAdSourceStatusListener(createSourceStatusListener())
        // A status listener is attached before the request, so fill reports from this load reach
        // updateBestEcpm.
        nativeAdLoader?.makeAdRequest()
    }

    override fun showNativeAd(activity: Activity) {
    }

    /**
     * Builds a new rewarded object per call and wires reward, playback, click, load and revenue
     * events before load starts.
     */
    override fun loadRewardedAd(context: Context) {
        Logger.debug(TAG, "loadRewardedAd format:$format$adUnitId")
        // TURewardVideoAd (激励视频) → RewardedFormat
        rewardVideoAd = TURewardVideoAd(context, adUnitId)
        rewardVideoAd?.setAdListener(object : TURewardVideoListener {
            override fun onReward(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                // The reward notification is separate from close, so the receiver can grant the
                // reward even if close never arrives.
                notifyRewarded()
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // A playback failure stores the source info but not the error, so getErrorCode is
                // unaffected.
                lastAdInfo = adInfo
                notifyError()
            }

            override fun onRewardedVideoAdPlayStart(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                // For this format, the displayed notification comes from the SDK's play-start
                // event.
                notifyDisplayed()
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            // Close stores the info and then calls notifyClosed.
            override fun onRewardedVideoAdClosed(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                notifyClosed()
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                notifyClicked()
            }

            override fun onRewardedVideoAdLoaded() {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Loaded carries no info; getters rely on bestAdInfo until a display event
                // arrives.
                notifyLoaded(this@ThinkupAdAdapter)
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adError
                )
                // Load failure stores the error before notifying.
                lastError = adError
                notifyLoadFailed()
            }
        })
        rewardVideoAd?.setAdRevenueListener { adInfo -> onRewardRevenue(adInfo) }
        rewardVideoAd?.setAdSourceStatusListener(createSourceStatusListener())
        // Loading starts only after the revenue and status listeners are set.
        rewardVideoAd?.load(context)
    }

    override fun showRewardedAd(activity: Activity) {
        rewardVideoAd?.show(activity)
    }

    /**
     * The splash object takes its listener in the constructor and loads without a context
     * argument.
     */
    override fun loadAppOpenAd(context: Context) {
        Logger.debug(TAG, "loadAppOpenAd format:$format$adUnitId")
        // TUSplashAd (开屏广告) → AppOpenFormat (App开屏广告)
        splashAd = TUSplashAd(context, adUnitId, object : TUSplashAdListener {
            override fun onAdLoaded(flag: Boolean) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // The boolean flag from the SDK is ignored; every loaded callback is reported the
                // same way.
                notifyLoaded(this@ThinkupAdAdapter)
            }

            override fun onAdLoadTimeout() {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // A timeout counts as a load failure but stores no error, so the error getters
                // keep their earlier value.
                notifyLoadFailed()
            }

            override fun onNoAdError(adError: AdError?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adError
                )
                lastError = adError
                // Only onNoAdError records a splash error.
                notifyLoadFailed()
            }

            override fun onAdShow(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                notifyDisplayed()
            }

            override fun onAdClick(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                notifyClicked()
            }

            override fun onAdDismiss(adInfo: TUAdInfo?, splashAdExtraInfo: TUSplashAdExtraInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                // The container is detached before notifyClosed, so the receiver's close handler
                // sees the content view without the splash host.
                removeSplashView()
                notifyClosed()
            }
        })
        splashAd?.setAdRevenueListener { adInfo -> onSplashRevenue(adInfo) }
        splashAd?.setAdSourceStatusListener(createSourceStatusListener())
        splashAd?.loadAd()
    }

    /**
     * Does nothing when no container was ever created or when its parent is not a ViewGroup. The
     * field itself stays set.
     */
    private fun removeSplashView() {
        splashContainer?.let { view ->
            (view.parent as? android.view.ViewGroup)?.removeView(view)
        }
    }

    /**
     * Requires the activity's content view. If findViewById returns null, no container is made and
     * show is never called.
     */
    override fun showAppOpenAd(activity: Activity) {
        val decorView = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        decorView?.let { container ->
            if (splashContainer != null && container.indexOfChild(splashContainer) != -1) {
                container.removeView(splashContainer)
            }
            // A new FrameLayout is created on every show and added without explicit layout params
            // before the SDK draws into it.
            splashContainer = android.widget.FrameLayout(activity)
            container.addView(splashContainer)
            splashAd?.show(activity, splashContainer)
        }
    }

    /**
     * Readiness is chosen by the constructor's format. Native counts as ready once a NativeAd
     * object has been fetched, while the other three ask their SDK object. Any other format is
     * never ready.
     */
    override fun isAdReady(): Boolean {
        return when (format) {
            // AppOpenFormat → TUSplashAd
            AdFormat.AppOpenFormat -> splashAd?.isAdReady() == true
            // RewardedFormat → TURewardVideoAd
            AdFormat.RewardedFormat -> rewardVideoAd?.isAdReady() == true
            // InterstitialFormat → TUInterstitial
            AdFormat.InterstitialFormat -> interstitialAd?.isAdReady() == true
            // NativeFormat → TUNative
            AdFormat.NativeFormat -> nativeAd != null
            else -> false
        }
    }

    /**
     * 更新最佳 eCPM 广告
     */
    private fun updateBestEcpm(adInfo: TUAdInfo?) {
        // A null info is ignored. Example: fills at 0.8, 2.0 and 1.5 set maxEcpm to 0.8, then to
        // 2.0, then leave it at 2.0 with bestAdInfo on that source. The log runs after every fill,
        // changed or not.
        adInfo?.let {
            if (it.getEcpm() > maxEcpm) {
                maxEcpm = it.getEcpm()
                bestAdInfo = it
            }
            Logger.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()), maxEcpm)
        }
    }

    /**
     * 创建广告源状态监听器
     */
    private fun createSourceStatusListener(): TUAdSourceStatusListener {
        // Only the two filled callbacks act. Attempts and failures, for both bidding and normal
        // loading, are ignored.
        return object : TUAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(adInfo: TUAdInfo?) {
                // 竞价开始
            }

            override fun onAdSourceBiddingFilled(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adInfo?.getNetworkName(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adInfo?.getEcpm()
                )
                // Bid fills count toward the best eCPM the same way load fills do.
                updateBestEcpm(adInfo)
            }

            override fun onAdSourceBiddingFail(adInfo: TUAdInfo?, adError: AdError?) {
                // 竞价失败
            }

            override fun onAdSourceAttempt(adInfo: TUAdInfo?) {
                // 请求广告源
            }

            override fun onAdSourceLoadFilled(adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adInfo?.getNetworkName(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adInfo?.getEcpm()
                )
                // A source reported both as a bid fill and as a load fill is compared twice. The
                // second comparison changes nothing because of the strict greater-than.
                updateBestEcpm(adInfo)
            }

            override fun onAdSourceLoadFail(adInfo: TUAdInfo?, adError: AdError?) {
                // 广告源填充失败
            }
        }
    }

    /**
     * 绑定原生广告事件监听器
     */
    private fun bindNativeAd(ad: NativeAd?) {
        // Every call on a null ad is skipped, so a missing native ad gets neither revenue nor
        // event listeners.
        ad?.setAdRevenueListener { adInfo -> onNativeRevenue(adInfo) }
        ad?.setNativeEventListener(object : TUNativeEventListener {
            override fun onAdImpressed(adView: TUNativeAdView?, adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Impression notifies displayed without updating lastAdInfo, unlike click and
                // close.
                notifyDisplayed()
            }

            override fun onAdClicked(adView: TUNativeAdView?, adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                lastAdInfo = adInfo
                notifyClicked()
            }

            // Video start, end and progress events are only logged.
            override fun onAdVideoStart(adView: TUNativeAdView?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            override fun onAdVideoEnd(adView: TUNativeAdView?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            override fun onAdVideoProgress(adView: TUNativeAdView?, progress: Int) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        })
        ad?.setDislikeCallbackListener(object : TUNativeDislikeListener {
            override fun onAdCloseButtonClick(adView: TUNativeAdView?, adInfo: TUAdInfo?) {
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Stores the info, takes the ad view out of its parent when that parent is a
                // ViewGroup, then notifies close. A null view or another parent type skips the
                // removal.
                lastAdInfo = adInfo
                // 移除广告视图
                val parent = adView?.getParent()
                if (parent is android.view.ViewGroup) {
                    parent.removeView(adView)
                }
                notifyClosed()
            }
        })
    }

    // 收益回调
    private fun onSplashRevenue(adInfo: TUAdInfo?) {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The info is stored before notifyRevenue, so getEcpm called from the revenue handler
        // prices the paying splash source.
        lastAdInfo = adInfo
        notifyRevenue()
    }

    private fun onInterstitialRevenue(adInfo: TUAdInfo?) {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Same pattern for interstitial revenue: store the info, then notify.
        lastAdInfo = adInfo
        notifyRevenue()
    }

    private fun onRewardRevenue(adInfo: TUAdInfo?) {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Rewarded revenue follows the same store-then-notify order.
        lastAdInfo = adInfo
        notifyRevenue()
    }

    private fun onNativeRevenue(adInfo: TUAdInfo?) {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Native revenue arrives through the listener bindNativeAd attached to the NativeAd
        // object, not through the loader.
        lastAdInfo = adInfo
        notifyRevenue()
    }
}
