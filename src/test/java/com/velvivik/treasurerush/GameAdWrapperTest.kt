/*
 * Tests for GameAdWrapper and GameAdSDK, the bridge between the game and the ad core. Events sent
 * to the game appear in UnityPlayer.messages as "AndroidMessageReceiver.OnAndroidMessage:
 * event|scene". GameAdCallback answers AppBootstrap.config while it is set, and its upload hooks
 * are recorded in calls and apiDots. setUp sets the current activity and empties the shared
 * message list. It then sets the callback before initAdCoreSDK so start-up reports go through it,
 * and idles the looper so initialization finishes before each test. Some checks read Robolectric's
 * captured log for unit ids and scene labels.
 */
package com.velvivik.treasurerush

import android.app.Activity
import android.os.Looper
import app.ads.AppBootstrap
import app.ads2.AdResult
import app.ads2.AdType
import app.ads2.DefaultAdListener
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GameAdWrapperTest {
    /**
     * Callback invocations as short strings, in arrival order.
     */
    private val calls = mutableListOf<String>()
    private val apiDots = mutableListOf<Any?>()
    /**
     * Read on every isTargetBuyUser call, so a test can switch to a non-buy user before showing.
     */
    private var buyUser = true
    private lateinit var activity: Activity

    private val callback = object : GameAdCallback {
        override fun onInterstitialAdWillShow() { calls += "interstitialWillShow" }
        override fun onRewardedAdWillShow() { calls += "rewardedWillShow" }
        override fun isTargetBuyUser() = buyUser
        override fun getOldClientConfig() = "{\"from\":\"unity\"}"
        override fun uploadApiDot(dotData: Any?) { apiDots += dotData }
        override fun uploadSaDot(eventName: String?, dotData: JSONObject?) { calls += "saDot $eventName" }
        override fun uploadSaProfileSet(profileKey: String?, profileValue: Any?) { calls += "profile $profileValue" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the message lines expected for the given "event|scene" strings.
     */
    private fun unity(vararg events: String) = events.map { "AndroidMessageReceiver.OnAndroidMessage: $it" }

    /**
     * Searches every captured log message for the given text.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        // The message list outlives a single test, so it is emptied before each one.
        UnityPlayer.messages.clear()
        GameAdWrapper.setGameAdCallback(callback)
        GameAdWrapper.initAdCoreSDK(true)
        idle()
    }

    @Test
    fun initAdCoreSdkSendsTheProfileReport() {
        // The profile value sent at start-up is a JSON object string.
        assertTrue(calls.any { it.startsWith("profile {") })
    }

    @Test
    fun theCallbackAnswersWhileSetAndTheDefaultsAfterItIsCleared() {
        buyUser = false
        assertFalse(AppBootstrap.config.isTargetBuyUser())
        assertEquals("{\"from\":\"unity\"}", AppBootstrap.config.getOldClientConfig())
        GameAdWrapper.clearGameAdCallback()
        // After the callback is cleared the config falls back to a buy user and an empty old
        // client config.
        assertTrue(AppBootstrap.config.isTargetBuyUser())
        assertEquals("", AppBootstrap.config.getOldClientConfig())
    }

    @Test
    fun loadsCacheTheAdAndSendNothingToUnity() {
        GameAdWrapper.loadInterstitialAd("load")
        GameAdWrapper.loadRewardAd("load")
        idle()
        // Loading only fills the cache; nothing is sent to the game.
        assertEquals(emptyList<String>(), UnityPlayer.messages)
        val loaded = mutableListOf<AdResult>()
        val listener = object : DefaultAdListener() {
            override fun onAdLoaded(adResult: AdResult) { loaded += adResult }
        }
        val param = GameAdParam("load").apply { setPreload(true) }
        GameAdSDK.loadInterstitialAd(activity, param, listener)
        GameAdSDK.loadRewardAd(activity, param, listener)
        // No idle() runs between these loads and this check, so both ads come from the cache
        // synchronously.
        assertEquals("both come from the cache, before any new load", 2, loaded.size)
    }

    @Test
    fun showInterstitialAdSendsDisplayedAndHidden() {
        GameAdWrapper.showInterstitialAd("level", false)
        idle()
        // An interstitial show sends displayed then hidden, each tagged with its scene.
        assertEquals(unity("OnInterstitialDisplayedEvent|level", "OnInterstitialHiddenEvent|level"), UnityPlayer.messages)
        assertTrue(calls.contains("interstitialWillShow"))
    }

    @Test
    fun showRewardAdSendsDisplayedRewardAndHidden() {
        GameAdWrapper.showRewardAd("shop", true)
        idle()
        // A rewarded show also sends the revenue event between displayed and hidden.
        assertEquals(
            unity("OnRewardedAdDisplayedEvent|shop", "OnRewardedAdRevenuePaidEvent|shop", "OnRewardedAdHiddenEvent|shop"),
            UnityPlayer.messages
        )
        assertTrue(calls.contains("rewardedWillShow"))
    }

    @Test
    fun aNonBuyUserOutsideAToolSceneGetsTheOrganicRewardUnit() {
        buyUser = false
        // A non-buy user with the second argument false is given the organic rewarded unit, which
        // appears in the log.
        GameAdWrapper.showRewardAd("organic", false)
        idle()
        assertTrue(logged(GameAdConstants.MaxAdParams.REWARD_ID2_ORGANIC))
        // The show still sends the same three events as a regular rewarded show.
        assertEquals(3, UnityPlayer.messages.size)
    }

    @Test
    fun preloadAdsLoadsBothFormatsUnderTheHomeScene() {
        GameAdWrapper.preloadAds()
        idle()
        // Preloading logs the home-scene label and both MAX unit ids, and sends nothing to the
        // game.
        assertTrue(logged("主页预加载"))
        assertTrue(logged(GameAdConstants.MaxAdParams.INTERSTITIAL_ID))
        assertTrue(logged(GameAdConstants.MaxAdParams.REWARD_ID))
        assertEquals(emptyList<String>(), UnityPlayer.messages)
    }

    @Test
    fun eventReportsReachTheCallbackAsJson() {
        GameAdWrapper.showInterstitialAd("dots", false)
        idle()
        // API reports reach the callback as JSONObjects.
        assertTrue(apiDots.isNotEmpty() && apiDots.all { it is JSONObject })
        assertTrue(calls.any { it.startsWith("saDot ") })
    }

    @Test
    fun withoutAnActivityNothingIsSentAndANullSceneBecomesTheDefault() {
        // Without a current activity nothing is sent, and the missing activity is logged.
        UnityPlayer.currentActivity = null
        GameAdWrapper.showInterstitialAd("none", false)
        GameAdWrapper.loadRewardAd("none")
        idle()
        assertEquals(emptyList<String>(), UnityPlayer.messages)
        assertTrue(logged("UnityPlayer.currentActivity is null"))

        UnityPlayer.currentActivity = activity
        // A null scene is logged as the default label, while the message to the game carries the
        // text "null".
        GameAdWrapper.showInterstitialAd(null, false)
        idle()
        assertTrue(logged("默认"))
        assertEquals(unity("OnInterstitialDisplayedEvent|null", "OnInterstitialHiddenEvent|null"), UnityPlayer.messages)
    }

    @Test
    fun aShowOnAFinishingActivityFailsOnce() {
        // Once the activity is finishing, each show sends exactly one failed-to-display event and
        // nothing else.
        activity.finish()
        GameAdWrapper.showInterstitialAd("gone", false)
        GameAdWrapper.showRewardAd("gone", true)
        idle()
        assertEquals(
            unity("OnInterstitialAdFailedToDisplayEvent|gone", "OnRewardedAdFailedToDisplayEvent|gone"),
            UnityPlayer.messages
        )
    }

    @Test
    fun aForcedPlatformShowsThroughAdMobAndTopOn() {
        val events = mutableListOf<String>()
        val listener = object : DefaultAdListener() {
            override fun onAdDisplayed(adResult: AdResult) { events += "displayed ${adResult.javaClass.simpleName}" }
            override fun onAdRewarded(adResult: AdResult) { events += "rewarded" }
            override fun onAdClosed(adResult: AdResult) { events += "closed" }
        }
        // A forced platform decides the adapter: the interstitial is shown by AdMobProvider and
        // the rewarded ad by ThinkupAdAdapter, with rewarded coming before closed.
        GameAdSDK.showInterstitialAd(activity, GameAdParam("forced").apply { setForceAdPlatform(AdType.AdMobType) }, listener)
        GameAdSDK.showRewardAd(activity, GameAdParam("forced").apply { setForceAdPlatform(AdType.TopOnType) }, listener)
        idle()
        assertEquals(
            listOf("displayed AdMobProvider", "closed", "displayed ThinkupAdAdapter", "rewarded", "closed"),
            events
        )
    }
}
