/*
 * Keeps at most one loaded ad per slot id and a per-slot deque of pending load requests, both in
 * concurrent maps shared by every method here. load() hands out a ready cached ad at once;
 * otherwise it queues the request, and only the first request in an empty queue triggers a load. A
 * load builds a provider-specific AdBase and binds it to a CacheListener. That listener's
 * callbacks drive the rest: caching the ad, handing it to queued callers, dropping failed
 * requests, and starting the next load after display or close.
 */
package app.ads

import android.content.Context
import app.ads2.AdFormat
import app.ads2.AdListener
import app.ads2.AdResult
import app.ads2.AdType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.function.Function

/**
 * 广告预加载引擎，负责缓存、排队并处理每个插槽的广告加载流程。
 */
internal object AdPreloader {
    private val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 广告加载请求的内部封装，包含上下文、广告格式及原始请求。
     */
    data class AdRequest(
        val context: Context,
        val format: AdFormat,
        val adLoadInfo: AdLoadInfo,
        val adListener: AdListener?
    )

    /**
     * 内部监听器包装器，用于缓存加载成功的广告并转发回调。
     */
    class CacheListener(
        private val delegate: AdListener,
        private val request: AdRequest
    ): AdListener {

        /**
         * 记录当前广告槽位的唯一 ID。
         */
        private val cacheKey = request.adLoadInfo.slotId

        /**
         * 标记展示时是否已处理下一个请求，关闭时据此决定是否重新加载。
         */
        private var exposed = false


        // Passed straight to the caller's listener, with no cache or queue change.
        override fun onAdRequest(adResult: AdResult) {
            delegate.onAdRequest(adResult)
        }
        override fun onAdLoaded(adResult: AdResult) {
            //广告加载成功
            Logger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "internal 广告加载成功,缓存 ${request.format} $cacheKey $request")
            // Callers must pass an AdBase here, or the cast throws ClassCastException.
            val ad = adResult as AdBase
            //存入缓存
            cacheAds[cacheKey] = ad

            //取出队列最后一个请求处理
            val queue = pendingRequests[cacheKey]
            // pollLast removes only the newest queued request, so any older requests stay in the
            // deque.
            val last = queue?.pollLast()

            if (last != null) {
                //队列不为空，就取出最后一个请求处理
                Logger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "队列不为空，取出最后一个请求并设置广告信息: ${last.adLoadInfo}")
                // Rebinds the ad's config, preload flag and listener to the queued request, so
                // later callbacks for this ad reach a new CacheListener for that request. The
                // original delegate never gets onAdLoaded in this branch.
                configure(ad, last)
                Logger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                last.adListener?.onAdLoaded(ad)
            } else {
                // An empty leftover queue is removed so the next load() for this slot finds no
                // pending work and dispatches again.
                if (queue != null && queue.isEmpty()) {
                    pendingRequests.remove(cacheKey)
                }
                //直接回调
                delegate.onAdLoaded(adResult)
            }
        }

        override fun onAdFailed(adResult: AdResult?) {
            Logger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${request.adLoadInfo}")
            delegate.onAdFailed(adResult)
            removeCacheAd(cacheKey)//确保清除错误的缓存广告

            val queue = pendingRequests[cacheKey]
            if (queue != null && !queue.isEmpty()) {
                // remove uses data-class equality, so it drops the first request whose context,
                // format, load info and listener all equal this one.
                queue.remove(request) //报错的请求已回调，丢弃
            }
            // Dispatches the newest remaining request, or removes the slot's empty queue.
            processNextRequest(cacheKey)
        }

        override fun onAdDisplayed(adResult: AdResult) {
            Logger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${request.adLoadInfo}")
            delegate.onAdDisplayed(adResult)
            removeCacheAd(cacheKey)

            // Only combinations allowed by isCacheUsable start the next load here. For example, a
            // MaxType rewarded ad leaves exposed false, so the reload happens in onAdClosed
            // instead.
            if (isCacheUsable(request)) {
                exposed = true
                //处理下一个
                reportAdStatus(request)
            }
        }

        override fun onAdClosed(adResult: AdResult) {
            Logger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${request.adLoadInfo}")
            delegate.onAdClosed(adResult)
            // Together with exposed, this means a given listener starts the follow-up load from
            // only one of the display and close paths.
            if (!exposed) {
                //未曝光也关闭了，重新加载
                reportAdStatus(request)
            }
        }

        override fun onAdWillShow(adResult: AdResult) {
            delegate.onAdWillShow(adResult)
        }

        override fun onAdClicked(adResult: AdResult) {
            delegate.onAdClicked(adResult)
        }

        override fun onAdRewarded(adResult: AdResult) {
            delegate.onAdRewarded(adResult)
        }
    }

    /**
     * 缓存容器，key为slotId，避免同slot存在多个缓存广告。
     */
    private val cacheAds = ConcurrentHashMap<String, AdBase>()

    /**
     * 预加载队列，key为slotId，value为待处理的加载请求列表。
     */
    private val pendingRequests = ConcurrentHashMap<String, ConcurrentLinkedDeque<AdRequest>>()

    fun load(context: Context, format: AdFormat, adInfo: AdLoadInfo, adListener: AdListener?) {
        val cacheKey = adInfo.slotId
        val cachedAd = cacheAds[cacheKey]
        if (cachedAd != null) {
            //检查可用性
            if (cachedAd.isAdReady()) {
                Logger.debug(logTag, "$format $cacheKey")
                showCachedAd(cachedAd, context, adInfo, adListener)
                return
            } else {
                Logger.debug(logTag, "$format $cacheKey")
                cacheAds.remove(cacheKey)
            }
        }

        // Only preload requests are skipped while work is pending; normal requests still join the
        // queue.
        if (adInfo.isPreload) {
            val queue = pendingRequests[cacheKey]
            if (queue != null && !queue.isEmpty()) {
                // Request for ad is already in progress or has been queued up!
                Logger.debug(logTag, "$format $cacheKey")
                return
            }
        }

        //请求入队，放尾部
        val adLoadQueue = pendingRequests.computeIfAbsent(cacheKey, Function(::createRequestQueue))

        // Fullscreen formats discard older waiting requests. For example, with 2 queued, the queue
        // is cleared, this request is offered, the size becomes 1, and it is dispatched at once.
        if (format.isFullscreen() && !adLoadQueue.isEmpty()) {
            //全屏格式清空已有队列
            Logger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            adLoadQueue.clear()
        }

        val adRequest = AdRequest(context, format, adInfo, adListener)

        Logger.debug(logTag, "创建AdLoadRequest: $adInfo")
        adLoadQueue.offer(adRequest)

        Logger.debug(logTag, "$cacheKey${adLoadQueue.size}")
        // Later requests wait until a callback ends the current load. For example, with A loading,
        // B is offered (size 2), and A's onAdLoaded then polls B and gives it the ad.
        if (adLoadQueue.size == 1) {
            //触发处理
            processNextRequest(cacheKey)
        }
    }

    /**
     * key is unused; the parameter exists so the method fits computeIfAbsent's Function.
     */
    private fun createRequestQueue(key : String) : ConcurrentLinkedDeque<AdRequest> {
        return ConcurrentLinkedDeque()
    }

    /**
     * Gives CacheListener a non-null delegate when the caller supplied none.
     */
    class EmptyAdListener : AdListener {
        // Do-nothing basically
        override fun onAdRequest(adResult: AdResult) {}

        override fun onAdLoaded(adResult: AdResult) {}

        override fun onAdFailed(adResult: AdResult?) {}
        override fun onAdDisplayed(adResult: AdResult) {}
        override fun onAdClosed(adResult: AdResult) {}

        override fun onAdWillShow(adResult: AdResult) {}

        override fun onAdClicked(adResult: AdResult) {}
        override fun onAdRewarded(adResult: AdResult) {}
    }

    /**
     * 根据广告类型创建新的 AdBase 实例
     */
    private fun createAd(format: AdFormat, adLoadInfo: AdLoadInfo): AdBase {
        // The when is exhaustive over AdType, so a new type needs a branch here.
        return when (adLoadInfo.type) {
            AdType.AdMobType -> AdMobProvider(format)
            AdType.MaxType -> MaxAdAdapter(format)
            AdType.TopOnType -> ThinkupAdAdapter(format)
        }
    }

    /**
     * 真正跟底层获取广告对接的部分，发送请求加载广告
     */
    private fun dispatchRequest(adRequest: AdRequest, cacheKey: String) {
        // A new ad instance is created for every dispatch, and it loads under the slot id as its
        // key.
        Logger.debug(logTag, "${adRequest.adLoadInfo}")
        val ad = createAd(adRequest.format, adRequest.adLoadInfo)
        configure(ad, adRequest)

        // Load ad!
        ad.loadAd(adRequest.context, cacheKey)
    }

    private fun showCachedAd(
        cachedAd: AdBase,
        context: Context,
        request: AdLoadInfo,
        adListener: AdListener?
    ) {
        val cacheKey = request.slotId
        // The format comes from the load info's request, not from the format passed to load().
        val format = request.request.format
        // The ad is flagged as cached even when the listener is null. In that case it stays in
        // cacheAds and is not handed out.
        cachedAd.fromCache = true
        Logger.debug(logTag, "$format $cacheKey")

        adListener ?: return

        //本地创建一个request
        Logger.debug(logTag, "缓存广告原来的广告场景: ${cachedAd.getAdScene()}")
        // Rebinds the cached ad's listener and config to the new caller before delivering it.
        configure(cachedAd, AdRequest(context, format, request, adListener))
        Logger.debug(logTag, "${cachedAd.getAdScene()}", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        adListener.onAdLoaded(cachedAd)
    }

    private fun configure(cachedAd: AdBase, cachedRequest: AdRequest) {
        cachedAd.config = cachedRequest.adLoadInfo.request
        cachedAd.isPreload = cachedRequest.adLoadInfo.isPreload
        cachedAd.setListener(CacheListener(orEmptyListener(cachedRequest.adListener), cachedRequest))
    }

    /**
     * Returns false only for MaxType rewarded ads and for TopOnType interstitial or rewarded ads;
     * every other combination returns true.
     */
    private fun isCacheUsable(request: AdRequest): Boolean {
        when (request.adLoadInfo.type) {
            AdType.MaxType -> {
                if (request.format == AdFormat.RewardedFormat) {
                    //无法显示
                    return false
                }
            }

            AdType.TopOnType -> {
                if (request.format == AdFormat.InterstitialFormat || request.format == AdFormat.RewardedFormat) {
                    //无法显示
                    return false
                }
            }

            else -> {}
        }
        return true
    }

    private fun orEmptyListener(adListener: AdListener?): AdListener {
        return adListener ?: EmptyAdListener()
    }

    /**
     * 处理队列中的下一个请求，并通过 AdLoader 重新加载
     */
    private fun reportAdStatus(request : AdRequest) {
        Logger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // First dispatches the newest queued request for the slot, if any. The line below then
        // starts a separate load through AdLoader with preload true and no listener.
        processNextRequest(request.adLoadInfo.slotId)

        Logger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.adLoadInfo.request)

        AdLoader.loadAd(request.context, request.adLoadInfo.request, true, null)
    }

    private fun processNextRequest(cacheKey: String): Boolean {
        Logger.debug(logTag, "processNextRequest $cacheKey")
        val queue = pendingRequests[cacheKey] ?: return false
        if (queue.isEmpty()) {
            pendingRequests.remove(cacheKey)
            return false
        }
        Logger.debug(logTag, "processNextRequest 当前加载队列大小 ${queue.size}")
        // lastOrNull peeks and does not remove. The request stays queued until onAdLoaded polls it
        // or onAdFailed removes it. The method returns true only when a request is dispatched.
        val request = queue.lastOrNull() ?: return false
        Logger.debug(logTag, "processNextRequest 获取到队尾最新的请求 ${request.adLoadInfo}")
        dispatchRequest(request, cacheKey)
        return true
    }

    fun removeCacheAd(adKey: String) {
        //移除被使用过的缓存
        if (cacheAds.remove(adKey) != null) {
            Logger.debug(logTag, "removeCacheAd $adKey")
        }
    }
}
