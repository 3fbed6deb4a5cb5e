/*
 * Sets up the ad stack from one host AdConfig. init stores the application and config, applies the
 * log flag and sets a WebView data-directory suffix for secondary processes. It then launches
 * AppLovinSdkAdapter.initialize on a main-dispatcher coroutine, starts the ad SDK and analytics
 * with bridges that read back through the stored config, and posts a profile upload. The helpers
 * read the lateinit fields, so init must run first.
 */
package app.ads

import adsdk.AdSdk
import adsdk.AdSdkCallback
import adsdk.AdSdkOptions
import analytics.Analytics
import analytics.AnalyticsConfig
import analytics.AnalyticsListener
import app.ads.ChannelProvider
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import app.ads2.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

object AppBootstrap {

    lateinit var config: AdConfig

    lateinit var application: Application

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * optString returns a non-null default for a missing key, so null means the config is absent,
     * empty, unparseable or not yet set.
     */
    fun getOldConfigValue(key: String): String? {
        return runCatching {
            val oldJson = config.getOldClientConfig()
            if (!TextUtils.isEmpty(oldJson)) {
                JSONObject(oldJson ?: "").optString(key)
            } else {
                null
            }
        }.getOrNull()
    }

    fun setWebViewDataSuffix() {
        // Application.getProcessName and setDataDirectorySuffix need API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        runCatching {
            val processName = Application.getProcessName()
            val packageName = application.packageName
            // Processes may not share a WebView data directory, so each process whose name differs
            // from the package gets its own; runCatching absorbs the exception thrown once a
            // WebView exists.
            if (processName != null && processName != packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    fun initAdsSdk(app: Application) {
        val options = AdSdkOptions(config.showLog())
        AdSdk.init(app, options, ProfileBridge())
    }

    fun initAnalytics(app: Application) {
        Analytics.init(
            app,
            AnalyticsConfig(
                object : ChannelProvider {
                    override fun getChannel(): String? = config.getIAADotChannel()
                },
                config.isIAADotFirebaseEnable()
            ),
            ChannelLogger()
        )
    }

    private fun reportProfile() {
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.uploadSaProfileSet(key, value)
    }

    fun postProfileReport() {
        // Posting runs the upload on a later main-looper turn, after init returns when init runs
        // on the main thread.
        Handler(Looper.getMainLooper()).post { reportProfile() }
    }

    fun startPreload(app: Application) {
        scope.launch {
            AppLovinSdkAdapter.initialize(app)
        }
    }

    fun init(app: Application, adConfig: AdConfig) {
        application = app
        config = adConfig

        // Set before the first debug line so that line obeys the host's flag.
        AdLogger.setEnabled(config.showLog())
        AdLogger.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        setWebViewDataSuffix()
        startPreload(app)
        initAdsSdk(app)
        initAnalytics(app)
        postProfileReport()
    }

    /**
     * Answers the SDK's callbacks from the stored config, passing the String upload value where
     * the host takes Any.
     */
    private class ProfileBridge : AdSdkCallback {
        override fun isTargetBuyUser(): Boolean = config.isTargetBuyUser()
        override fun getOldClientConfig(): String? = config.getOldClientConfig()
        override fun uploadProfileSet(key: String, value: String) = config.uploadSaProfileSet(key, value)
    }

    private class ChannelLogger : AnalyticsListener {
        override fun onLog(tag: String, message: String) {
            AdLogger.debug(tag, message)
        }

        /**
         * Reads the channel id from the old client config, logs it and returns it, null when
         * absent.
         */
        override fun getChannelId(): String? {
            // 从旧配置读取值
            val channelKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val channelId = getOldConfigValue(channelKey)

            // 日志 Tag 解码
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            AdLogger.debug(tag, message, channelId)
            return channelId
        }
    }
}
