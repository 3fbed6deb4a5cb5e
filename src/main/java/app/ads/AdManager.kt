package app.ads

import android.app.Activity
import android.content.Context
import app.ads2.AdListener
import app.ads2.AdResult
import app.ads2.CoreAdConfig
import app.ads2.DefaultAdListener

/**
 * Hands ad requests to AdLoader: showAd wraps the caller's listener so that a successful load
 * triggers display, while loadAd passes the listener straight through and leaves showing to the
 * caller.
 */
object AdManager {

    /**
     * 展示广告的方法
     */
    fun showAd(activity: Activity, config: CoreAdConfig, listener: DefaultAdListener?) {
        // 调用 AdLoader.loadAd，加载成功后由 AdListenerWrapper 进行展示
        AdLoader.loadAd(
            activity,
            config,
            false,
            AdListenerWrapper(activity, listener)
        )
    }

    /**
     * 加载广告，监听器直接交给 AdLoader，不经过展示包装。
     */
    fun loadAd(context: Context, config: CoreAdConfig, isPreload: Boolean, listener: DefaultAdListener?) {
        // 直接把参数转发给底层的 AdLoader
        AdLoader.loadAd(context, config, isPreload, listener)
    }

    /**
     * Adapter that relays AdLoader callbacks to the caller's listener and, on load, shows the
     * result on the activity captured at construction.
     */
    class AdListenerWrapper(
        private val activity: Activity,
        private val delegate: AdListener?
    ) : AdListener {

        // 如果 delegate 为空（即用户没有传监听），就创建一个默认的“空”监听器。
        // 这样 fallback 永远不会是 null。
        private val fallback = delegate ?: DefaultAdListener()

        /**
         * Reads delegate rather than fallback, so with no caller listener nothing is notified
         * here, yet show still runs; a caller listener sees onAdLoaded before show is requested.
         */
        override fun onAdLoaded(result: AdResult) {
            // 1. 如果用户传了监听，我们就把加载成功的事件“转发”给他。
            delegate?.onAdLoaded(result)

            // 2. 检测到加载成功，立即调用展示方法
            result.show(activity)
        }

        override fun onAdRequest(result: AdResult) {
            // 因为 fallback 已经处理了 null 的情况，这里直接调用即可
            fallback.onAdRequest(result)
        }

        /**
         * The nullable result is passed through unchanged, so listeners must accept a failure that
         * arrives without an AdResult.
         */
        override fun onAdFailed(result: AdResult?) {
            fallback.onAdFailed(result)
        }

        override fun onAdWillShow(result: AdResult) {
            fallback.onAdWillShow(result)
        }

        override fun onAdDisplayed(result: AdResult) {
            fallback.onAdDisplayed(result)
        }

        override fun onAdClicked(result: AdResult) {
            fallback.onAdClicked(result)
        }

        override fun onAdRewarded(result: AdResult) {
            fallback.onAdRewarded(result)
        }

        override fun onAdClosed(result: AdResult) {
            fallback.onAdClosed(result)
        }
    }
}
