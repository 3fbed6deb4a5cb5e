/*
 * Wraps one ad through its load, show and report lifecycle, with subclasses supplying the
 * network-specific load and show calls for four formats. loadAd waits for the loader's init state
 * to become idle. It then calls startLoad, which records the request, starts the timeout and
 * dispatches by format. Subclasses report back through the notify methods, which update the state
 * and flags, send analytics events built by buildEvent and forward callbacks to the single
 * listener. The loaded flag lets only the first load outcome (success, failure or timeout) be
 * recorded, and failureNotified lets the listener hear of failure only once.
 */
package app.ads

import android.app.Activity
import android.content.Context

import app.ads2.AdListener
import app.ads2.AdFormat
import app.ads2.AdResult
import app.ads2.AdState
import app.ads2.AdType
import app.ads2.CoreAdConfig
import app.revenue.AdRevenueTracker
import app.stats.AdCounter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * format is fixed at construction and picks the load and show hooks; a value other than the four
 * checked formats makes startLoad and internalShow do nothing.
 */
abstract class AdBase(val format: AdFormat) : AdResult {
    companion object {
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Set only by loadAd, so calling show or building an event before loadAd throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adUnitId: String
    var config: CoreAdConfig? = null
    private var state: AdState? = null
    var loadStartTime = 0L
    /**
     * Time from onRequest to the first load outcome; a start at 1000 ms and a load at 3500 ms give
     * 2500.
     */
    var loadDuration = 0L
    /**
     * Becomes true on the first load outcome, whether success or failure, so later outcomes are
     * only logged.
     */
    var loaded = false
    var failureNotified = false
    /**
     * Set by notifyLoaded and never cleared; buildEvent includes the eCPM only while it is true.
     */
    var preloaded = false
    var shown = false
    private var listener: AdListener? = null
    var completed = false
    /**
     * isPreload fills the success field of request and load events, and fromCache fills it for
     * impression, click, show-failure and revenue events.
     */
    var isPreload = false
    var fromCache = false
    private var timeoutJob: Job? = null
    /**
     * Passed to delay, so the load times out after 100 seconds.
     */
    private val timeoutMillis = 100_000L;
    /**
     * One random 16-character id per instance, stamped on every event this ad reports.
     */
    val sessionId = RandomStrings.randomString(16)

    // set once the load has timed out
    private var timedOut = false

    open fun loadAd(context: Context, unitId: String) {
        adUnitId = unitId
        Logger.debug(TAG, "loadAd format:$format$adUnitId")
        AppBootstrap.scope.launch {
            val loader = getLoader()
            // adapters of this kind need no initialization before loading
            if (loader !is NoInitAdapter) {
                loader.initialize(context)
            }
            // startLoad runs on every Idle emission of the init state, not only the first one.
            loader.initState.collect { loadResult: LoadResult ->
                Logger.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    "initState ${loadResult.javaClass.simpleName}"


                )
                when (loadResult) {
                    is LoadResult.Idle -> {
                        startLoad(context)

                    }

                    else -> {}
                }
            }
        }

    }


    fun startLoad(context: Context) {
        // onRequest comes before the format dispatch so that the start time and the timeout cover
        // the whole network load.
        onRequest()
        if (format == AdFormat.AppOpenFormat) {
            loadAppOpenAd(context)
        } else if (format == AdFormat.RewardedFormat) {
            loadRewardedAd(context)
        } else if (format == AdFormat.InterstitialFormat) {
            loadInterstitialAd(context)
        } else if (format == AdFormat.NativeFormat) {
            loadNativeAd(context)
        }
    }

    fun onRequest() {
        Logger.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        state = AdState.RequestedState
        trackEvent(AdEvent.RequestEvent)
        loadStartTime = System.currentTimeMillis()
        startTimeout()
        listener?.onAdRequest(this)
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops all
     * callbacks.
     */
    open fun setListener(adListener: AdListener?) {
        Logger.debug(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        listener = adListener
    }

    fun notifyWillShow() {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        listener?.onAdWillShow(this)
    }


    override fun show(activity: Activity) {
        Logger.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        notifyWillShow()
        internalShow(activity)
        // The cache entry keyed by adUnitId is removed only after internalShow returns.
        AdPreloader.removeCacheAd(adUnitId)
    }

    fun internalShow(activity: Activity) {
        Logger.debug(TAG, "internalShowAd format:$format$adUnitId")
        if (format == AdFormat.AppOpenFormat) {
            showAppOpenAd(activity)
        } else if (format == AdFormat.RewardedFormat) {
            showRewardedAd(activity)
        } else if (format == AdFormat.InterstitialFormat) {
            showInterstitialAd(activity)
        } else if (format == AdFormat.NativeFormat) {
            showNativeAd(activity)
        }
    }

    fun startTimeout() {

        // Cancelling first leaves at most one pending timer when a request is repeated.
        cancelTimeout()

        // the load counts as failed once the timeout has passed
        timeoutJob = AppBootstrap.scope.launch {

            delay(timeoutMillis)
            Logger.warn(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            // This flag is set before notifyLoadFailed so the state becomes TimedOutState and the
            // event carries the timeout error code.
            timedOut = true
            notifyLoadFailed()

        }
    }

    fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * The listener receives the adBase argument rather than this, so a caller can report a
     * different instance as loaded.
     */
    fun notifyLoaded(adBase: AdBase) {
        Logger.debug(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        preloaded = true;

        cancelTimeout()

        if (loaded) {
            Logger.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } else {
            loaded = true
            loadDuration = System.currentTimeMillis() - loadStartTime
            state = AdState.LoadedState
            trackEvent(AdEvent.LoadedEvent)
            listener?.onAdLoaded(adBase)

        }
    }

    abstract fun loadInterstitialAd(context: Context)

    abstract fun showInterstitialAd(activity: Activity)

    fun notifyDisplayed() {
        Logger.debug(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        shown = true
        state = AdState.ShownState
        // AdMob impressions are tracked in notifyRevenue instead, so this skips them to avoid
        // counting them twice.
        if (getAdNetwork() != AdType.AdMobType) {
            trackEvent(AdEvent.ImpressionEvent)
        }
        trackShowEvent()
        AdCounter.countDisplay(format.getFormat())
        listener?.onAdDisplayed(this)
    }

    /**
     * Both load failures and show errors reach this through reportAndFail, but the listener is
     * told only once per instance.
     */
    fun notifyFailed() {
        if (failureNotified) {
            return
        }
        failureNotified = true
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        listener?.onAdFailed(this)
    }

    fun notifyClicked() {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        trackEvent(AdEvent.ClickEvent)
        listener?.onAdClicked(this)
    }

    fun notifyClosed() {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        state = AdState.ClosedState; trackEvent(AdEvent.CloseEvent)
        listener?.onAdClosed(this)
    }

    /**
     * Called only for LoadFailedEvent, after the error fields are filled and before the common
     * fields are set.
     */
    open fun onPrepareEvent(event: AdDot) {
        //to override
    }

    fun trackEvent(event: AdEvent) {
        AdReporter.reportAdEvent(buildEvent(event))
    }

    /**
     * Example: a timed-out load produces a LoadFailedEvent with its duration, the timeout error
     * code, the platform code, the shared fields and success set from isPreload.
     */
    private fun buildEvent(event: AdEvent): AdDot {

        val dot = AdDot(event)

        if (event == AdEvent.LoadedEvent || event == AdEvent.LoadFailedEvent) {
            dot.durationMs = loadDuration
        }

        if (event == AdEvent.LoadFailedEvent || event == AdEvent.ShowFailedEvent) {
            // A timed-out load reports a fixed code in place of the subclass's getErrorCode.
            dot.errorCode = if (timedOut) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else getErrorCode()
            dot.platformErrorCode = getPlatformErrorCode()
        }

        if (event == AdEvent.LoadFailedEvent) {
            onPrepareEvent(dot)
        }

        dot.sessionId = sessionId
        dot.network = getNetworkType()
        dot.placementId = getPlacementId()
        dot.format = format
        dot.scene = getAdScene()
        dot.adNetwork = getAdNetwork()
        dot.unitId = adUnitId
        dot.traceId = adUnitId

        if (preloaded) {
            dot.ecpm = getEcpm()
        }

        // Events outside both groups, such as close and reward, leave success at the value AdDot
        // gives it.
        if (event == AdEvent.RequestEvent || event == AdEvent.LoadedEvent || event == AdEvent.LoadFailedEvent) {
            dot.success = isPreload
        } else if (event == AdEvent.ImpressionEvent || event == AdEvent.ClickEvent || event == AdEvent.ShowFailedEvent || event == AdEvent.RevenueEvent) {
            dot.success = fromCache
        }
        return dot
    }


    abstract fun loadNativeAd(context: Context)

    abstract fun showNativeAd(activity: Activity)


    /**
     * A show failure with no loaded guard, so every call is counted by AdCounter even though the
     * listener hears of failure only once.
     */
    fun notifyError() {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        state = AdState.ShowFailedState
        trackEvent(AdEvent.ShowFailedEvent)
        reportAndFail()
    }

    abstract fun loadRewardedAd(context: Context)

    abstract fun showRewardedAd(activity: Activity)


    fun notifyLoadFailed() {
        Logger.debug(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        cancelTimeout()
        // report the failure unless a load result was already reported
        if (loaded) {
            Logger.debug(
                TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            loaded = true
            state = if (timedOut) {
                AdState.TimedOutState
            } else {
                AdState.LoadFailedState
            }
            // completed is set only on this failure path; notifyLoaded never sets it.
            completed = true
            loadDuration = System.currentTimeMillis() - loadStartTime
            trackEvent(AdEvent.LoadFailedEvent)
            reportAndFail()
        }

    }

    fun notifyRewarded() {
        Logger.debug(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        trackEvent(AdEvent.RewardEvent)
        listener?.onAdRewarded(this)
    }

    fun notifyRevenue() {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // AdMob's impression is sent here, before the revenue event, to pair with the skip in
        // notifyDisplayed.
        if (getAdNetwork() == AdType.AdMobType) {
            trackEvent(AdEvent.ImpressionEvent)
        }
        trackEvent(AdEvent.RevenueEvent)
        // trackDismissEvent is triggered by revenue, not by notifyClosed.
        trackDismissEvent()
    }

    /**
     * Counts the failure by format before notifying, so the count rises even when the listener has
     * already been told.
     */
    fun reportAndFail() {
        Logger.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        AdCounter.countFailure(format.getFormat())
        notifyFailed()
    }

    fun trackShowEvent() {
        // Runs only for MAX-network ads whose class is MaxAdAdapter, since only that type exposes
        // loadedAd.
        if (getAdNetwork() == AdType.MaxType && this is MaxAdAdapter) {
            Logger.debug(
                TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            AdRevenueTracker.trackShown(AppBootstrap.application, loadedAd)
        }
    }

    fun trackDismissEvent() {
        if (getAdNetwork() == AdType.MaxType && this is MaxAdAdapter) {
            Logger.debug(
                TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            AdRevenueTracker.trackDismissed(AppBootstrap.application, loadedAd)
        }
    }


    abstract fun getLoader(): BaseInitializer
    abstract fun isAdReady(): Boolean
    abstract fun getAdNetwork(): AdType
    abstract fun getNetworkType(): AdInfoModel?
    abstract fun getEcpm(): Double
    abstract fun getPlacementId(): String?
    abstract fun loadAppOpenAd(context: Context)
    abstract fun showAppOpenAd(activity: Activity)

    /**
     * Null until a config with a scene is assigned.
     */
    fun getAdScene(): String? {
        return config?.adScene
    }

    override fun getState(): AdState? {
        return state
    }



}
