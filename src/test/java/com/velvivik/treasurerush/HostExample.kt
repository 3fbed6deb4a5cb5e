/*
 * Runs GameAdWrapper's Unity-facing calls under Robolectric and prints what reaches Unity. A
 * resumed Activity becomes UnityPlayer.currentActivity, and a GameAdCallback that prints each hook
 * is registered before any step. The labelled steps then run in list order: SDK init, an
 * interstitial load and show, a rewarded load and show, and preloadAds. At the end every message
 * recorded in UnityPlayer.messages is printed.
 */
package com.velvivik.treasurerush

import android.app.Activity
import android.os.Looper
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: does Unity's part and no more, under Robolectric, and prints what Unity receives.
 * Not part of the test run (README gives its command).
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        // setup() moves the activity through create, start and resume, so the ad code is handed a
        // live activity rather than one that is finishing.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        GameAdWrapper.setGameAdCallback(object : GameAdCallback {
            override fun onInterstitialAdWillShow() = println("callback: onInterstitialAdWillShow")
            override fun onRewardedAdWillShow() = println("callback: onRewardedAdWillShow")
            override fun isTargetBuyUser() = true
            override fun getOldClientConfig() = ""
            override fun uploadApiDot(dotData: Any?) = println("callback: uploadApiDot $dotData")
            override fun uploadSaDot(eventName: String?, dotData: JSONObject?) = println("callback: uploadSaDot $eventName")
            override fun uploadSaProfileSet(profileKey: String?, profileValue: Any?) =
                println("callback: uploadSaProfileSet $profileKey $profileValue")
        })
        val steps = listOf<Pair<String, () -> Unit>>(
            "initAdCoreSDK(true)" to { GameAdWrapper.initAdCoreSDK(true) },
            "loadInterstitialAd(\"level_end\")" to { GameAdWrapper.loadInterstitialAd("level_end") },
            "showInterstitialAd(\"level_end\", false)" to { GameAdWrapper.showInterstitialAd("level_end", false) },
            "loadRewardAd(\"double_coins\")" to { GameAdWrapper.loadRewardAd("double_coins") },
            "showRewardAd(\"double_coins\", false)" to { GameAdWrapper.showRewardAd("double_coins", false) },
            "preloadAds()" to { GameAdWrapper.preloadAds() },
        )
        for ((name, step) in steps) {
            println("== $name")
            step()
            // idle() runs the tasks posted to the main looper so far, such as load results, so
            // each step's callbacks print before the next heading.
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("== Unity received")
        UnityPlayer.messages.forEach(::println)
    }
}
