/*
 * Decides which ad platform serves each ad type. It reads a plan configuration from a local
 * preference cache, or failing that from the remote client config, and records a chosen platform
 * tag per ad type. start() stamps the first-run time, runs one loading pass, and may begin a
 * main-thread poll that repeats the pass every 10 seconds for at most three runs.
 * checkAdAvailability() repeats the pass on every call and then returns NONE, FALLBACK or the
 * chosen plan's platform. Passes stop once the persisted disabled flag is 1, which the first
 * complete pass writes.
 */
package ad.plan

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import ad.common.AdConfig
import ad.common.AdOptions
import ad.common.AdPlatform
import ad.common.AdType
import org.json.JSONObject

object AdManager {

    // ==================== 初始化与配置 ====================
    lateinit var application: Application
    /**
     * Must be assigned before start(), checkAdAvailability(), reloadAd() or prefetchAd() run,
     * since each reads it; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: AdConfig

    // ==================== 缓存 ====================
    private val configKey = StringCipher.decode(byteArrayOf(), byteArrayOf())  // 配置缓存key
    /**
     * Preference key for the flag that loadAds() sets to 1 after a pass; isDisabled() compares the
     * stored int with 1 and treats a missing value as 0.
     */
    private val disabledKey = StringCipher.decode(byteArrayOf(), byteArrayOf())   // 禁用标志key
    /**
     * Preference key for the first-run time; 0 means start() has not recorded it yet.
     */
    private val timestampKey = StringCipher.decode(byteArrayOf(), byteArrayOf())  // 安装时间戳key
    /**
     * In-memory copy of the parsed config; once non-null, loadConfig() returns it without touching
     * preferences or the remote config.
     */
    private var cachedConfig: AdPlanCfg? = null

    // ==================== 轮询控制 ====================
    private var retryTask: Runnable? = null
    /**
     * Number of RetryTask runs since the last scheduleRetry(); isRetryAllowed() refuses at 3 or
     * more.
     */
    private var retryCount = 0
    /**
     * Bound to the main looper, so each RetryTask run happens on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ==================== 配置管理 ====================
    private fun loadConfig(): AdPlanCfg? {
        cachedConfig?.let { return it }  // 快速路径：已缓存直接返回

        // 尝试从本地缓存读取
        PrefsStore.getString(configKey)?.let { json ->
            if (json.isNotEmpty()) {
                // runCatching is inline, so the return below leaves loadConfig() itself; a parse
                // exception is swallowed and the remote path is tried next.
                runCatching {
                    cachedConfig = AdPlanCfg.parseAdPlanCfg(json)
                    Logger.d(
                        StringCipher.decode(byteArrayOf(), byteArrayOf()),
                        StringCipher.decode(byteArrayOf(), byteArrayOf()),
                        cachedConfig
                    )
                    // A null parse result also falls through to the remote config.
                    cachedConfig?.let { return it }
                }
            }
        }

        // 从远程配置获取（兼容旧客户端）
        remoteConfig.getOldClientConfig()?.let { cfgStr ->
            if (cfgStr.isNotEmpty()) {
                runCatching {
                    // The plan JSON is a string field nested inside the remote config's JSON; an
                    // empty field skips parsing altogether.
                    JSONObject(cfgStr).optString(StringCipher.decode(byteArrayOf(), byteArrayOf())).let { innerJson ->
                        if (innerJson.isNotEmpty()) {
                            Logger.d(
                                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                                cfgStr
                            )
                            val cfg = AdPlanCfg.parseAdPlanCfg(innerJson)
                            // Only a non-null parse is persisted, so a bad remote value never
                            // overwrites the stored copy.
                            cfg?.also {
                                PrefsStore.putString(configKey, innerJson)
                                Logger.d(
                                    StringCipher.decode(byteArrayOf(), byteArrayOf()),
                                    StringCipher.decode(byteArrayOf(), byteArrayOf()),
                                    innerJson
                                )
                            }
                            // Set even when null, so the next call reads preferences and the
                            // remote config again.
                            cachedConfig = cfg
                        }
                    }
                }
            }
        }
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            cachedConfig
        )
        return cachedConfig
    }

    // ==================== 状态检查 ====================
    fun isWithinDay(): Boolean {
        // Written only by start(), and only while it is still 0.
        val installTime = PrefsStore.getLong(timestampKey, 0L)
        if (installTime == 0L) return false
        // For example, a stamp taken 23 hours ago gives true and one taken 25 hours ago gives
        // false; false also applies before start() has run.
        return (System.currentTimeMillis() - installTime) < DateUtils.DAY_IN_MILLIS  // 24小时内安装
    }

    private fun isDisabled(): Boolean = PrefsStore.getInt(disabledKey, 0) == 1

    private fun isRetryAllowed(): Boolean {
        if (isDisabled()) {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
            return false
        }
        // Together with the reset in scheduleRetry(), this caps the poll at three runs.
        if (retryCount >= 3) {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
            return false
        }
        return true
    }

    /**
     * Cancels only when polling is no longer allowed; cancelRetryTask() does nothing if no task is
     * pending.
     */
    private fun cancelRetryIfDisallowed() {
        if (!isRetryAllowed()) cancelRetryTask()
    }

    // ==================== 轮询控制 ====================
    private fun scheduleRetry() {
        // Restarts the count, so each schedule allows three new runs.
        retryCount = 0
        retryTask = RetryTask()
        mainHandler.postDelayed(retryTask!!, 10_000L)  // 10秒后执行
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf())
        )
    }

    private fun cancelRetryTask() {
        // Also resets retryCount, and clears retryTask so a second call does nothing.
        retryTask?.also {
            mainHandler.removeCallbacks(it)
            retryTask = null
            retryCount = 0
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }

    /**
     * One loading pass; it returns early while the disabled flag is 1 and also when no config can
     * be loaded, leaving the flag unset so a later pass can try again.
     */
    private fun loadAds() {
        if (isDisabled()) {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
            cancelRetryIfDisallowed()
            return
        }

        loadConfig() ?: run {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }

        // 加载所有广告类型
        for (adType in listOf(AdType.SPLASH, AdType.REWARD, AdType.INTERSTITIAL, AdType.NATIVE, AdType.BANNER)) {
            try {
                // Each ad type has its own preference key, so a platform already stored for one
                // type is kept while the others are still chosen.
                val planKey = PlanKeys.planKey(adType)
                val platformName = PrefsStore.getString(planKey)

                // A stored tag wins over a fresh choice, so the platform picked for a type stays
                // the same across passes and launches.
                if (!platformName.isNullOrEmpty()) {
                    // 使用已缓存的广告平台
                    PlanKeys.savePlanKey(adType, platformName)
                    Logger.d(
                        StringCipher.decode(byteArrayOf(), byteArrayOf()),
                        StringCipher.decode(byteArrayOf(), byteArrayOf()),
                        StringCipher.decode(byteArrayOf(), byteArrayOf()),
                        adType.name,
                        platformName
                    )
                } else {
                    // 获取新的广告平台
                    val plan = getPlan(adType)
                    // If getPlan() returns null, nothing is saved, and the next pass tries this
                    // type again.
                    plan?.let {
                        PlanKeys.savePlanKey(adType, it.getTag())
                        Logger.d(
                            StringCipher.decode(byteArrayOf(), byteArrayOf()),
                            StringCipher.decode(byteArrayOf(), byteArrayOf()),
                            StringCipher.decode(byteArrayOf(), byteArrayOf()),
                            adType.name,
                            it.getTag()
                        )
                    }
                }
            } catch (e: Throwable) {
                // The exception is caught per type, so one failing type does not stop the
                // remaining types in the list.
                Logger.error(
                    StringCipher.decode(byteArrayOf(), byteArrayOf()),
                    StringCipher.decode(byteArrayOf(), byteArrayOf()),
                    StringCipher.decode(byteArrayOf(), byteArrayOf()),
                    adType.name,
                    e.message
                )
            }
        }

        // 标记已禁用（首次加载后）
        PrefsStore.putInt(disabledKey, 1)
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf())
        )
        // The flag has just been set to 1, so any pending poll is cancelled here.
        cancelRetryIfDisallowed()
    }

    /**
     * Each run counts itself, runs a pass and then reposts itself 10 seconds later while polling
     * is allowed; with the flag still 0, runs 1, 2 and 3 happen and the check after run 3 sees a
     * count of 3 and cancels.
     */
    class RetryTask : Runnable {
        override fun run() {
            if (!isRetryAllowed()) {
                cancelRetryTask()
                return
            }
            retryCount++
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                "$retryCount"
            )
            // A pass that writes the disabled flag makes the next check fail, which ends polling
            // early.
            loadAds()
            if (isRetryAllowed()) {
                mainHandler.postDelayed(this, 10_000L)
            } else {
                cancelRetryTask()
            }
        }
    }

    // ==================== 核心功能 ====================
    private fun getPlan(adType: AdType?): Plan? {
        // Returns null when no config could be loaded from either source.
        val config = loadConfig() ?: return null

        // 根据广告类型获取对应配置
        val typeConfig: AdTypePlanCfg? = when (adType) {
            AdType.SPLASH -> config.splashPlanCfg
            AdType.REWARD -> config.rewardPlanCfg
            AdType.INTERSTITIAL -> config.interstitialPlanCfg
            AdType.NATIVE -> config.nativePlanCfg
            AdType.BANNER -> config.bannerPlanCfg
            else -> null
        }

        // A null or unknown adType, or a type with no config of its own, uses the backup config;
        // if that is also null, the result is null.
        val backupConfig = typeConfig ?: config.backupPlanCfg
        return backupConfig?.selectPlan(adType)
    }

    /**
     * Runs a loading pass first, so calling this can write preferences and cancel polling.
     */
    fun checkAdAvailability(adType: AdType?, options: AdOptions?): AdPlatform {
        loadAds()  // 重新加载最新配置

        // A null options value counts as not preloading and not in a tool scene.
        val isPreload = options?.isPreload() ?: false
        val isTool = options?.isToolScene() ?: false
        val isTargetBuyUser = remoteConfig.isTargetBuyUser()
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            "$adType 执行获取广告平台",
            "isTargetBuyUser $isTargetBuyUser"
        )

        var platform = AdPlatform.NONE  // 默认平台

        if (isTargetBuyUser) {
            // 广告平台配置
            getPlan(adType)?.let {
                Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), adType, "$it")
                // Maps the plan's platform to AdPlatform by enum name; Enum.valueOf throws
                // IllegalArgumentException if the name has no matching constant. With no plan,
                // NONE is returned.
                platform = AdPlatform.valueOf(it.selectPlatform(adType, isPreload).name)
            }
        } else {
            // 默认回退策略
            platform = when {
                // For example, REWARD outside a tool scene gives NONE, while REWARD inside one, or
                // any other type, gives FALLBACK.
                adType == AdType.REWARD && !isTool -> AdPlatform.NONE
                else -> AdPlatform.FALLBACK
            }
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                "isToolScene:$isTool",
                "$platform"
            )
            return platform
        }

        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            platform
        )
        return platform
    }

    /**
     * Does nothing for users who are not target buy users, or when getPlan() finds no plan;
     * otherwise it resets the plan for this type.
     */
    fun reloadAd(adType: AdType?) {
        val isBuyUser = remoteConfig.isTargetBuyUser()
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            adType,
            isBuyUser
        )
        if (!isBuyUser) return

        getPlan(adType)?.also {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
            it.reset(adType)
        }
    }

    /**
     * Follows the same gate and reset() call as reloadAd().
     */
    fun prefetchAd(adType: AdType?) {
        val isBuyUser = remoteConfig.isTargetBuyUser()
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf())
        )
        if (!isBuyUser) return

        getPlan(adType)?.also {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
            it.reset(adType)
        }
    }

    /**
     * Records the first-run time once, runs one loading pass, and then starts polling only if the
     * disabled flag is still 0, for instance because no config could be loaded.
     */
    fun start() {
        Logger.d(
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            StringCipher.decode(byteArrayOf(), byteArrayOf())
        )

        // 记录安装时间（如果未记录）
        if (PrefsStore.getLong(timestampKey, 0L) == 0L) {
            // Later calls skip this step, so isWithinDay() keeps measuring from the very first
            // start().
            val now = System.currentTimeMillis()
            PrefsStore.putLong(timestampKey, now)
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                now
            )
        }

        loadAds()

        // 启动轮询任务（如果允许）
        if (isRetryAllowed()) {
            // Posts the first RetryTask run 10 seconds from now; any earlier retryTask reference
            // is replaced without being removed from the handler.
            scheduleRetry()
        } else {
            Logger.d(
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf()),
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }

}
