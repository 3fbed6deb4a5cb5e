/*
 * Robolectric tests for the ad core that AdInitializer.initialize sets up with a RecordingConfig.
 * That fake keeps every upload so the tests can read what reached the app. setUp builds an
 * activity and initializes the core before each test. Loads, shows and SDK start-up run as tasks
 * posted to the main looper, so tests call idle() before checking listener events. The tests cover
 * loading and caching through AdManager, the full show sequence, failure and timeout delivery,
 * queueing in AdPreloader, cache rules per network, choosing the unit id, event reporting, and how
 * AdDot normalises its values.
 */
package app.ads

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import app.ads2.AdConfig
import app.ads2.AdFormat
import app.ads2.AdInitializer
import app.ads2.DefaultAdListener
import app.ads2.AdResult
import app.ads2.AdState
import app.ads2.AdType
import app.ads2.CoreAdConfig
import com.applovin.mediation.ads.MaxRewardedAd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ad.plan.AdManager as PlanManager

@RunWith(RobolectricTestRunner::class)
class AdCoreTest {
    private val config = RecordingConfig()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    /**
     * AdConfig fake with fixed keys, no AdMob config and no loading dialog. Its buyUser flag is
     * mutable so unit-id selection can be checked for both user kinds.
     */
    class RecordingConfig : AdConfig {
        var buyUser = true
        val apiDots = mutableListOf<Map<String, *>>()
        val saDots = mutableListOf<String>()
        val profile = mutableListOf<Pair<String, Any>>()
        override fun showLog() = true
        override fun admobConfig(): AdConfig.AdmobConfig? = null
        override fun maxConfig() = object : AdConfig.MaxConfig {
            override val maxNativeTemplate = null
            override fun isDebugGDPR() = true
            override fun maxKey() = "max-key"
            override fun privacyUri(): Uri = Uri.parse("https://example.com/privacy")
        }
        override fun toponConfig() = object : AdConfig.TopOnConfig {
            override fun toponAppId() = "topon-app"
            override fun toponAppKey() = "topon-key"
            override val toponNativeTemplate = null
        }
        override fun isTargetBuyUser() = buyUser
        override fun loadingDialog(): DialogFragment? = null
        override fun isIAADotFirebaseEnable() = false
        override fun getIAADotChannel() = "channel"
        override fun getOldClientConfig() = ""
        override fun uploadApiDot(map: Map<String, *>) { apiDots += map }
        override fun uploadSaDot(name: String, json: JSONObject) { saDots += name }
        override fun uploadSaProfileSet(key: String, value: Any) { profile += key to value }
    }

    /**
     * Records each listener callback by name in arrival order, and keeps loaded results so tests
     * can compare them by identity.
     */
    class Events : DefaultAdListener() {
        val seen = mutableListOf<String>()
        val loaded = mutableListOf<AdResult>()
        override fun onAdClosed(adResult: AdResult) { seen += "closed" }
        override fun onAdDisplayed(adResult: AdResult) { seen += "displayed" }
        override fun onAdFailed(adResult: AdResult?) { seen += "failed" }
        override fun onAdLoaded(adResult: AdResult) { seen += "loaded"; loaded += adResult }
        override fun onAdRequest(adResult: AdResult) { seen += "request" }
        override fun onAdRewarded(adResult: AdResult) { seen += "rewarded" }
        override fun onAdWillShow(adResult: AdResult) { seen += "willShow" }
    }

    /**
     * Runs every task queued on the main looper; SDK start-up and loads finish only after this
     * call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives all three networks the same unit id, so the slot is the same whichever network serves
     * it. The timeout is in milliseconds: a value of 1_000 expires within two idle seconds in the
     * timeout tests.
     */
    private fun request(format: AdFormat, unit: String, type: AdType? = null) = CoreAdConfig(format).apply {
        maxUnitId = unit
        admobUnitId = unit
        toponUnitId = unit
        adType = type
        timeout = 12_000
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Initialization runs before every test, but its profile upload is posted and arrives only
        // after idle().
        AdInitializer.initialize(app, config)
    }

    @Test
    fun initializeStartsTheSdksAndPostsTheProfile() {
        // Nothing has been uploaded yet because the looper has not run.
        assertTrue(config.profile.isEmpty())
        idle()
        assertTrue(AppLovinSdkAdapter.initState.value is LoadResult.Idle)
        assertSame(app, PlanManager.application)
        assertTrue(PlanManager.remoteConfig.isTargetBuyUser())
        // The analytics channel comes from getIAADotChannel in the recording config.
        assertEquals("channel", Analytics.config.channelProvider.getChannel())
        assertEquals(1, config.profile.size)
    }

    @Test
    fun loadAdCachesTheLoadedAdAndTellsTheListener() {
        idle()
        val events = Events()
        AdManager.loadAd(app, request(AdFormat.InterstitialFormat, "max-load"), true, events)
        idle()
        assertEquals(listOf("request", "loaded"), events.seen)
        val ad = events.loaded.single() as MaxAdAdapter
        assertEquals("max-load", ad.adUnitId)
        val again = Events()
        AdManager.loadAd(app, request(AdFormat.InterstitialFormat, "max-load"), true, again)
        // No idle() runs before this check, so the cached ready ad reaches the listener
        // synchronously.
        assertSame("a cached ready ad is handed out without a new load", ad, again.loaded.single())
    }

    @Test
    fun showAdLoadsShowsRewardsClosesAndLoadsTheNext() {
        idle()
        val events = Events()
        AdManager.showAd(activity, request(AdFormat.RewardedFormat, "max-show"), events)
        idle()
        // With no cached ad, showAd first loads and then goes through willShow, displayed,
        // rewarded and closed in that order.
        assertEquals(listOf("request", "loaded", "willShow", "displayed", "rewarded", "closed"), events.seen)
        // After the close a new rewarded ad for the same unit is already loaded and ready.
        assertTrue(MaxRewardedAd.getInstance("max-show").isReady)
    }

    @Test
    fun aFailedLoadReachesTheListenerOnce() {
        idle()
        val events = Events()
        // A blank unit id cannot load.
        AdManager.showAd(activity, request(AdFormat.InterstitialFormat, " "), events)
        idle()
        // Three more minutes give any retry or timeout time to fire, yet the listener still hears
        // only one failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertEquals(listOf("request", "failed"), events.seen)
    }

    @Test
    fun aTimedOutLoadReachesTheListenerOnce() {
        val events = Events()
        // No load is started here: the listener only waits for its 1_000 ms timeout, which fires
        // within the two idle seconds.
        val waiting = LoadingDialogAdListener(app, request(AdFormat.InterstitialFormat, "slow").apply { timeout = 1_000 }, events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A failure arriving after the timeout is not passed on, so "failed" appears once.
        waiting.onAdFailed(null)
        assertEquals(listOf("failed"), events.seen)
    }

    @Test
    fun eachNetworkLoadsEachFormatAndShowsTheFullScreenOnes() {
        idle()
        val formats = listOf(AdFormat.AppOpenFormat, AdFormat.InterstitialFormat, AdFormat.NativeFormat, AdFormat.RewardedFormat)
        val networks = listOf(AdType.AdMobType, AdType.MaxType, AdType.TopOnType)
        val loads = Events()
        // A distinct slot for each pair, for example MaxType with RewardedFormat gives "all-1-3".
        val slot = { network: AdType, format: AdFormat -> "all-${networks.indexOf(network)}-${formats.indexOf(format)}" }
        for (network in networks) for (format in formats) {
            AdManager.loadAd(app, request(format, slot(network, format), network), true, loads)
        }
        idle()
        // Three networks times four formats gives twelve loads.
        assertEquals(12, loads.loaded.size)
        // Expands to each network repeated four times, so results arrive in request order and each
        // comes from the network that was forced.
        assertEquals(networks.flatMap { n -> formats.map { n } }, loads.loaded.map { (it as AdBase).getAdNetwork() })
        val shows = Events()
        // Native ads are only loaded, not shown, so three networks times three formats gives nine
        // shows.
        for (network in networks) for (format in formats - AdFormat.NativeFormat) {
            AdManager.showAd(activity, request(format, slot(network, format), network), shows)
        }
        idle()
        assertEquals(9, shows.seen.count { it == "displayed" })
        assertEquals(9, shows.seen.count { it == "closed" })
    }

    @Test
    fun eventsAreReportedToBothUploadsWhenTheyHaveACode() {
        idle()
        AdReporter.reportAdEvent(AdDot(AdEvent.ClickEvent))
        AdReporter.reportAdEvent(AdDot(AdEvent.RevenueEvent))
        // Both events go to uploadSaDot by title.
        assertEquals(listOf(AdEvent.ClickEvent.title, AdEvent.RevenueEvent.title), config.saDots)
        // Only one of the two events goes to uploadApiDot.
        assertEquals(1, config.apiDots.size)
    }

    @Test
    fun selectPayloadPicksTheSlotOfEachNetwork() {
        val rewarded = CoreAdConfig(AdFormat.RewardedFormat).apply {
            maxUnitId = "max"; maxOrganicRewardUnitId = "organic"; admobUnitId = "admob"; toponUnitId = "topon"
        }
        // For a buy user each network gets its own unit id.
        assertEquals("max", AdLoader.selectPayload(AdType.MaxType, rewarded))
        assertEquals("admob", AdLoader.selectPayload(AdType.AdMobType, rewarded))
        assertEquals("topon", AdLoader.selectPayload(AdType.TopOnType, rewarded))
        config.buyUser = false
        // A non-buy user is given the organic rewarded unit on MAX.
        assertEquals("organic", AdLoader.selectPayload(AdType.MaxType, rewarded))
        rewarded.isRewardAdToolScene = true
        // In a reward tool scene the regular MAX unit is used again, even for a non-buy user.
        assertEquals("max", AdLoader.selectPayload(AdType.MaxType, rewarded))
        val interstitial = CoreAdConfig(AdFormat.InterstitialFormat).apply { maxUnitId = "max"; maxOrganicRewardUnitId = "organic" }
        // The organic unit is used only for rewarded requests.
        assertEquals("max", AdLoader.selectPayload(AdType.MaxType, interstitial))
    }

    @Test
    fun aFullScreenRequestReplacesTheQueuedOneWhileANativeOneWaits() {
        idle()
        // Sends two requests for the same slot before the looper runs, so the second arrives while
        // the first is still queued.
        fun loadTwice(format: AdFormat, slot: String): Pair<Events, Events> {
            val first = Events()
            val second = Events()
            AdPreloader.load(app, format, AdLoadInfo(AdType.AdMobType, slot, CoreAdConfig(format)), first)
            AdPreloader.load(app, format, AdLoadInfo(AdType.AdMobType, slot, CoreAdConfig(format)), second)
            idle()
            return first to second
        }
        val (firstFull, secondFull) = loadTwice(AdFormat.InterstitialFormat, "queue-full")
        // For a full-screen format the second request takes the place of the first, so the first
        // listener never hears a load.
        assertEquals(0, firstFull.loaded.size)
        assertEquals("both dispatched loads answer the last request", 2, secondFull.loaded.size)
        val (firstNative, secondNative) = loadTwice(AdFormat.NativeFormat, "queue-native")
        // For native ads the second request waits behind the first one that was sent, and it
        // receives that single load.
        assertEquals(0, firstNative.loaded.size)
        assertEquals("only the first request was dispatched", 1, secondNative.loaded.size)
    }

    @Test
    fun eachQueuedRequestOfAFailingSlotHearsOneFailure() {
        idle()
        val listeners = List(3) { Events() }
        for (events in listeners) {
            // A blank slot fails, and all three queued requests must each hear a failure.
            AdPreloader.load(app, AdFormat.NativeFormat, AdLoadInfo(AdType.AdMobType, "  ", CoreAdConfig(AdFormat.NativeFormat)), events)
        }
        idle()
        assertEquals(List(3) { listOf("request", "failed") }, listeners.map { it.seen })
    }

    @Test
    fun cacheUsabilityDependsOnTheNetwork() {
        // isCacheUsable is private, so it is reached through reflection.
        val usable = AdPreloader::class.java.getDeclaredMethod("isCacheUsable", AdPreloader.AdRequest::class.java)
            .apply { isAccessible = true }
        fun usable(type: AdType, format: AdFormat) =
            usable.invoke(AdPreloader, AdPreloader.AdRequest(app, format, AdLoadInfo(type, "u", CoreAdConfig(format)), null)) as Boolean
        // MAX rewarded and every TopOn format except app-open cannot use the cache, while MAX
        // interstitial and AdMob rewarded can.
        assertFalse(usable(AdType.MaxType, AdFormat.RewardedFormat))
        assertTrue(usable(AdType.MaxType, AdFormat.InterstitialFormat))
        assertFalse(usable(AdType.TopOnType, AdFormat.InterstitialFormat))
        assertFalse(usable(AdType.TopOnType, AdFormat.RewardedFormat))
        assertTrue(usable(AdType.TopOnType, AdFormat.AppOpenFormat))
        assertTrue(usable(AdType.AdMobType, AdFormat.RewardedFormat))
    }

    @Test
    fun theTimeoutReportIsSentOnlyWhenNothingWasDisplayed() {
        idle()
        // A result that is already in the shown state, used to mark the second listener as
        // displayed.
        val shown = object : AdResult {
            override fun show(activity: Activity) = Unit
            override fun getState(): AdState = AdState.ShownState
            override fun getErrorCode(): String? = null
            override fun getPlatformErrorCode(): String? = null
        }
        // Both listeners time out after 1_000 ms; the second one is told its ad was displayed
        // before the timer runs out.
        TimeoutAdListener(null, request(AdFormat.InterstitialFormat, "t1").apply { timeout = 1_000 }, AdType.MaxType, "t1")
        TimeoutAdListener(null, request(AdFormat.InterstitialFormat, "t2").apply { timeout = 1_000 }, AdType.MaxType, "t2")
            .onAdDisplayed(shown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Only the listener that displayed nothing sends a timeout report.
        assertEquals(listOf(AdEvent.TimeoutEvent.title), config.saDots)
    }

    @Test
    fun adDotRoundsTheEcpmAndCapsTheDuration() {
        val dot = AdDot(AdEvent.LoadedEvent)
        dot.ecpm = 1.234567
        dot.durationMs = 250_000
        // ecpm is rounded to four decimals: 1.234567 becomes 1.2346.
        assertEquals(1.2346, dot.ecpm, 0.0)
        // durationMs is capped at 100_000: 250_000 is stored as 100_000, while 900 is kept as it
        // is.
        assertEquals(100_000L, dot.durationMs)
        dot.durationMs = 900
        assertEquals(900L, dot.durationMs)
    }

    @Test
    fun resolveKeepsAnUnknownNetworkByName() {
        // A network name that is not known is kept inside UnknownKind rather than dropped.
        assertEquals(AdInfoModel.UnknownKind("SomeNetwork"), AdInfoModel.resolve("SomeNetwork"))
        assertNull(AdInfoModel.resolve(null))
    }
}
