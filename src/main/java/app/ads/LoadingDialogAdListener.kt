/*
 * Wraps an ad listener so that a load is bounded by a timeout and, when the config allows, covered
 * by a loading dialog. The constructor posts delayed tasks to a main-thread handler. One shows the
 * dialog after 100 ms, one hides it, and one reports a timeout once config.timeout has passed. The
 * first load or failure cancels these tasks and closes the dialog, and adHandled lets only the
 * first of a load or a timeout reach the caller. Other events pass straight through to the wrapped
 * listener, or to a DefaultAdListener when none was given.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ads2.AdListener
import app.ads2.AdResult
import app.ads2.CoreAdConfig
import app.ads2.DefaultAdListener

internal class LoadingDialogAdListener(val context: Context, val config: CoreAdConfig, val listener: AdListener?) : AdListener {

    /**
     * Used only for pass-through events; load and failure results go to the nullable listener
     * directly, so they are dropped when it is null.
     */
    private val delegate = listener ?: DefaultAdListener()

    /**
     * Set by cancel and never cleared, so a pending showLoadingDialog will not run after a result.
     */
    private var destroyed = false

    /**
     * timedOut blocks a later onAdFailed from reaching the caller; adHandled lets only one of
     * onAdLoaded or the timeout notify it.
     */
    private var dismissed = false
    private var timedOut = false
    private var adHandled = false
    private var loadingDialog: DialogFragment? = null

    /**
     * Bound to the main looper so every posted task runs on the UI thread, where fragment dialogs
     * must be shown and dismissed.
     */
    private val handler by lazy { createMainHandler() }

    private fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Timers start at construction, so the timeout counts from when this wrapper is created.
     */
    init {
        scheduleTimers()
    }

    override fun onAdClicked(result: AdResult) {
        delegate.onAdClicked(result)
    }

    override fun onAdClosed(result: AdResult) {
        delegate.onAdClosed(result)
    }

    override fun onAdDisplayed(result: AdResult) {
        delegate.onAdDisplayed(result)
    }

    override fun onAdFailed(result: AdResult?) {
        AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        cancel()
        // After a timeout the caller has already received a failure with a null result, so this
        // later failure is dropped.
        if (timedOut) return
        listener?.onAdFailed(result)
    }

    override fun onAdLoaded(result: AdResult) {
        // Cancels first so the pending timeout cannot fire after the caller hears of the load.
        cancel()
        if (adHandled) return
        adHandled = true
        listener?.onAdLoaded(result)
    }

    override fun onAdRequest(result: AdResult) {
        delegate.onAdRequest(result)
    }

    override fun onAdRewarded(result: AdResult) {
        delegate.onAdRewarded(result)
    }

    override fun onAdWillShow(result: AdResult) {
        delegate.onAdWillShow(result)
    }

    fun cancel() {
        destroyed = true
        dismissDialog()
        // Passing null removes every pending show, dismiss and timeout task from this handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun dismissDialog() {
        this.dismissed = true
        // Dismissal is tried only while the fragment is added; runCatching swallows exceptions,
        // and the reference is cleared only when dismiss returns normally.
        loadingDialog?.let { dialog ->
            if (dialog.isAdded) {
                runCatching {
                    dialog.dismissAllowingStateLoss()
                    loadingDialog = null
                }
            }
        }
    }

    // Shows the loading dialog shortly after start; hides it and reports a timeout once the configured delay has passed.
    private fun scheduleTimers() {
        // The dialog is scheduled only when the config is ready and the timeout exceeds the 100 ms
        // show delay, e.g. a 3000 ms timeout shows it at 100 ms and hides it at 3000 ms, while a
        // timeout of 100 or less shows no dialog.
        if (config.isReady && config.timeout > 100L) {
            handler.postDelayed({ showLoadingDialog() }, 100L)
            handler.postDelayed({ dismissDialog() }, config.timeout)
        }
        // The timeout runs whether or not the dialog is used; zero or a negative value means no
        // timeout at all.
        if (config.timeout > 0L) {
            handler.postDelayed({ onTimeout() }, config.timeout)
        }
    }

    private fun showLoadingDialog() {
        // Skips the show if a result or dismissal arrived during the 100 ms delay.
        if (destroyed || dismissed) return
        (context as? FragmentActivity)?.let { ctx ->
            AppBootstrap.config.loadingDialog()?.let { dialog ->
                runCatching {
                    dialog.show(ctx.supportFragmentManager, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Stored only after show succeeds, so dismissDialog has nothing to close when
                    // show threw.
                    loadingDialog = dialog
                }.onFailure {
                    AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                }
            }
        }
    }

    private fun onTimeout() {
        AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Set before notifying so that a failure arriving afterwards is ignored in onAdFailed.
        timedOut = true
        notifyFailed(null)
    }

    private fun notifyFailed(result: AdResult?) {
        AdLogger.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // A load that already reached the caller wins, and the timeout then reports nothing.
        if (adHandled) return
        adHandled = true
        listener?.onAdFailed(result)
    }
}
