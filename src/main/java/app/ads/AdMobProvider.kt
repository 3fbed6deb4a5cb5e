/*
 * Adapts the Google Mobile Ads SDK to the AdBase contract for the one ad format given at
 * construction. Each load method builds a default AdRequest for adUnitId and waits for the SDK
 * callback. On success it stores the ad in the field for its format and calls notifyLoaded; on
 * failure it records the error in loadError and calls notifyLoadFailed. isAdReady checks only the
 * field for the current format, so a load must succeed before the matching show method does
 * anything. Show methods attach a paid-event listener and a full-screen callback that forward
 * revenue, clicks, impressions, closes and show failures to the base notify methods.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads2.AdFormat
import app.ads2.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdMobProvider(format: AdFormat) : AdBase(format) {
    private var appOpenAd: AppOpenAd? = null
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var nativeAd: NativeAd? = null
    /**
     * Last revenue value reported by PaidEventListener and read by getEcpm, so it stays null until
     * a shown ad reports a paid event.
     */
    private var adValue: AdValue? = null
    /**
     * Last error from a failed load or a failed show; both error-code getters turn its numeric
     * code into a string, or return null before any failure.
     */
    private var loadError: AdError? = null

    companion object {
        @JvmField
        val tag = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    override fun getLoader(): BaseInitializer {
        return MobileAdsInitializer
    }

    /**
     * Readiness depends only on whether the ad for the current format is held; any format not
     * listed here is never ready.
     */
    override fun isAdReady(): Boolean {
        return when (format) {
            AdFormat.AppOpenFormat -> appOpenAd != null
            AdFormat.RewardedFormat -> rewardedAd != null
            AdFormat.InterstitialFormat -> interstitialAd != null
            AdFormat.NativeFormat -> nativeAd != null
            else -> false
        }
    }

    override fun showAppOpenAd(activity: Activity) {
        // The safe call makes this do nothing when no app-open ad has loaded; listeners are
        // attached before show so callbacks fired during display reach this provider.
        appOpenAd?.apply {
            onPaidEventListener = PaidEventListener()
            fullScreenContentCallback = FullScreenCallback()
            show(activity)
        }
    }

    override fun loadAppOpenAd(context: Context) {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val request = AdRequest.Builder().build()
        // The result arrives later through the callback below, and nothing is returned from this
        // method.
        AppOpenAd.load(
            context,
            adUnitId,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AdLogger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    appOpenAd = ad
                    notifyLoaded(this@AdMobProvider)
                }

                override fun onAdFailedToLoad(e: LoadAdError) {
                    AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "AppOpenAd failed to load: ${e.message}")
                    // The error is stored before notifyLoadFailed so that code reacting to the
                    // notification can already read it through getErrorCode.
                    loadError = e
                    notifyLoadFailed()
                }
            }
        )
    }

    override fun showInterstitialAd(activity: Activity) {
        interstitialAd?.apply {
            onPaidEventListener = PaidEventListener()
            fullScreenContentCallback = FullScreenCallback()
            show(activity)
        }
    }

    override fun loadInterstitialAd(context: Context) {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    AdLogger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    interstitialAd = ad
                    notifyLoaded(this@AdMobProvider)
                }

                override fun onAdFailedToLoad(e: LoadAdError) {
                    AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "InterstitialAd failed to load: ${e.message}")
                    loadError = e
                    notifyLoadFailed()
                }
            })
    }

    override fun showNativeAd(activity: Activity) { }

    override fun loadNativeAd(context: Context) {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Here the loader's own listener reports clicks and impressions, and neither the
        // full-screen callback nor the paid listener is attached. Inside the forNativeAd lambda,
        // this refers to the provider instance.
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd = it; notifyLoaded(this) }
            .withAdListener(object: AdListener() {
                override fun onAdClicked() {
                    AdLogger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    notifyClicked()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "NativeAd failed to load: ${error.message}")
                    loadError = error
                    notifyLoadFailed()
                }

                override fun onAdImpression() {
                    AdLogger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    notifyDisplayed()
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun showRewardedAd(activity: Activity) {
        rewardedAd?.apply {
            onPaidEventListener = PaidEventListener()
            fullScreenContentCallback = FullScreenCallback()
            // The earned reward item is ignored; only the fact that a reward was earned is
            // forwarded through notifyRewarded.
            show(activity) { _ -> notifyRewarded() }
        }
    }

    override fun loadRewardedAd(context: Context) {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adUnitId,
            request,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(e: LoadAdError) {
                    AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "RewardedAd failed to load: ${e.message}")
                    loadError = e
                    notifyLoadFailed()
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    AdLogger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "onAdLoaded rewardedAd:$rewardedAd")
                    notifyLoaded(this@AdMobProvider)
                }
            }
        )
    }

    override fun getPlatformErrorCode(): String? = loadError?.code?.toString()
    /**
     * valueMicros is divided by 1000, so 2,500,000 micros gives 2500.0; with no paid event yet the
     * result is 0.0.
     */
    override fun getEcpm(): Double = (adValue?.valueMicros ?: 0) / 1000.0
    override fun getAdNetwork(): AdType = AdType.AdMobType
    override fun getErrorCode(): String? = loadError?.code?.toString()
    override fun getPlacementId(): String = adUnitId
    override fun getNetworkType(): AdInfoModel = AdInfoModel.AdMob

    /**
     * Inner class, so its callbacks can set loadError and call the outer provider's notify
     * methods; each show attaches a new instance.
     */
    inner class FullScreenCallback: FullScreenContentCallback() {
        override fun onAdClicked() {
            notifyClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            notifyClosed()
        }

        /**
         * A show failure overwrites loadError, so the error-code getters then report this show
         * error instead of any earlier load error.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            loadError = adError
            notifyError()
        }

        override fun onAdImpression() {
            notifyDisplayed()
        }
    }

    /**
     * Each paid event replaces adValue, so getEcpm reflects only the most recent event.
     */
    inner class PaidEventListener : OnPaidEventListener {
        override fun onPaidEvent(value: AdValue) {
            adValue = value
            notifyRevenue()
        }
    }
}
