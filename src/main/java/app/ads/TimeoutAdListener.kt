/*
 * Wraps an ad listener so that it sends one timeout report per instance. Construction posts a
 * main-thread check for the configured timeout plus 3000 ms. A display cancels that check, and a
 * failure reports at once. If neither has happened when the check fires, a report with no result
 * is sent. sendReport is guarded by finished, so whichever path comes first produces the only
 * AdReporter event. Load, display and failure events go to the wrapped listener only when it is
 * non-null, while the other events go to it or to a DefaultAdListener.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import app.ads2.AdListener
import app.ads2.AdResult
import app.ads2.AdState
import app.ads2.AdType
import app.ads2.CoreAdConfig
import app.ads2.DefaultAdListener

internal class TimeoutAdListener(
    private val listener: AdListener?,
    private val config: CoreAdConfig,
    private val settings: AdType?,
    private val adUnitId: String?
) : AdListener {

    companion object {
        private const val TIMEOUT_DELAY = 3000L
    }

    private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val defaultListener = listener ?: DefaultAdListener()

    private val handler = Handler(Looper.getMainLooper())

    private var loaded = false

    private var displayed = false

    private var failed = false

    /**
     * Makes sendReport one-shot, so a failure after the timeout report, or a timeout after a
     * failure report, adds nothing.
     */
    private var finished = false

    init {
        scheduleTimeout()
    }

    private fun cancelTimeout() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleTimeout() {
        cancelTimeout()
        // Non-positive timeouts fall back to 60000 ms, so a timeout of 0 gives a delay of 63000 ms
        // and a timeout of 5000 gives 8000 ms.
        val timeout = if (config.timeout > 0) config.timeout else 60000L
        val delay = timeout + TIMEOUT_DELAY
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), delay)
        handler.postDelayed({ onTimeout() }, delay)
    }

    private fun onTimeout() {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), displayed, StringDecoder.decode(byteArrayOf(), byteArrayOf()), failed)
        if (!displayed && !failed) {
            sendReport(null)
        }
    }

    fun sendReport(result: AdResult?) {
        if (finished) return
        finished = true
        cancelTimeout()
        // When called from onTimeout, failed is false, so only loaded decides between the last two
        // reasons; the first two need the result state passed in by onAdFailed.
        val reason =
            if (failed && (result?.state == AdState.LoadFailedState)) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else if (failed && (result?.state == AdState.IdleState)) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else if (loaded) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()), reason)
        AdReporter.reportAdEvent(AdDot(AdEvent.TimeoutEvent).apply {
            format = config.format
            scene = config.adScene
            adNetwork = settings
            unitId = adUnitId
            traceId = adUnitId
            // Network and placement are filled in only when settings is present but not enabled.
            settings?.let {
                if (!it.enabled) {
                    network = it.type
                    placementId = adUnitId
                }
            }

            result?.let {
                errorCode = if (it.state == AdState.TimedOutState) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else it.errorCode
                platformErrorCode = it.platformErrorCode
            }
            this.reason = reason
        })
    }

    override fun onAdClicked(result: AdResult) {
        defaultListener.onAdClicked(result)
    }

    override fun onAdClosed(result: AdResult) {
        defaultListener.onAdClosed(result)
    }

    override fun onAdDisplayed(result: AdResult) {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        displayed = true
        cancelTimeout()
        listener?.onAdDisplayed(result)
    }

    override fun onAdFailed(result: AdResult?) {
        AdLogger.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Set before sendReport so that the reason check sees the failure.
        failed = true
        listener?.onAdFailed(result)
        sendReport(result)
        cancelTimeout()
    }

    override fun onAdLoaded(result: AdResult) {
        // Does not cancel the timeout, so an ad that loads but is never shown is still reported
        // when the check fires.
        loaded = true
        listener?.onAdLoaded(result)
    }

    override fun onAdRequest(result: AdResult) {
        defaultListener.onAdRequest(result)
    }

    override fun onAdRewarded(result: AdResult) {
        defaultListener.onAdRewarded(result)
    }

    override fun onAdWillShow(result: AdResult) {
        defaultListener.onAdWillShow(result)
    }
}
