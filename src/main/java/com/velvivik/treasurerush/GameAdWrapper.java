/*
 * Gives Unity C# code static entry points to initialize, load, preload and show ads, and reports
 * ad events back to Unity as "EventName|scene" strings through UnitySendMessage. Each entry point
 * first reads UnityPlayer.currentActivity and returns after logging if it is null. It then builds
 * a GameAdParam, substituting a fixed scene name when adScene is null, and posts load and show
 * calls to the UI thread. A single static GameAdCallback is shared by every listener and by
 * GameAdSDK's AdConfig; will-show notifications go to it rather than to Unity.
 */
package com.velvivik.treasurerush;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.unity3d.player.UnityPlayer;

import app.ads2.AdResult;
import app.ads2.DefaultAdListener;

public class GameAdWrapper {
    /**
     * Every message goes to this one object and method; the event name and scene are encoded in
     * the message string itself.
     */
    private static final String UNITY_OBJECT = "AndroidMessageReceiver";
    private static final String UNITY_METHOD = "OnAndroidMessage";

    //广告触发类型
    private static final String TYPE_INTERSTITIAL = "Interstitial";
    private static final String TYPE_REWARD = "Reward";
    // 广告事件类型
    private static final String EVENT_DISPLAYED = "Displayed";
    private static final String EVENT_CLOSED = "Closed";
    private static final String EVENT_FAILED = "Failed";

    // 通过静态成员存储当前callback，供监听器使用
    private static GameAdCallback gameAdCallback;

    /**
     * Returns the same field as getCurrentCallback and is the accessor GameAdSDK uses. It is null
     * until setGameAdCallback runs and again after clearGameAdCallback.
     */
    public static GameAdCallback GetGameAdCallback() {
        return gameAdCallback;
    }

    /**
     * 创建广告事件监听器
     * @param adType 广告类型：Interstitial 或 Reward
     * @param adScene 广告场景
     * @return DefaultAdListener 实例
     */
    private static DefaultAdListener createListener(String adType, @Nullable String adScene) {
        // A null scene becomes empty, so a closed interstitial with no scene sends
        // "OnInterstitialHiddenEvent|". The load callers pass an already defaulted scene.
        final String sceneParam = adScene != null ? adScene : "";
        return new DefaultAdListener() {
            @Override
            public void onAdClosed(AdResult result) {
                // Only the two type constants produce messages; any other adType string gives a
                // listener that sends nothing.
                if (adType.equals(TYPE_INTERSTITIAL)) {
                    sendEvent("OnInterstitialHiddenEvent" + "|" + sceneParam);
                } else if (adType.equals(TYPE_REWARD)) {
                    sendEvent("OnRewardedAdHiddenEvent" + "|" + sceneParam);
                }
            }

            @Override
            public void onAdDisplayed(AdResult result) {
                if (adType.equals(TYPE_INTERSTITIAL)) {
                    sendEvent("OnInterstitialDisplayedEvent" + "|" + sceneParam);
                } else if (adType.equals(TYPE_REWARD)) {
                    sendEvent("OnRewardedAdDisplayedEvent" + "|" + sceneParam);
                }
            }

            @Override
            public void onAdFailed(AdResult result) {
                // When this listener serves a load, a failure goes out under the same name that
                // showInterstitialAd and showRewardAd use for display failures.
                if (adType.equals(TYPE_INTERSTITIAL)) {
                    sendEvent("OnInterstitialAdFailedToDisplayEvent" + "|" + sceneParam);
                } else if (adType.equals(TYPE_REWARD)) {
                    sendEvent("OnRewardedAdFailedToDisplayEvent" + "|" + sceneParam);
                }
            }
        };
    }

    static GameAdCallback getCurrentCallback() {
        return gameAdCallback;
    }

    static void sendEvent(String message) {
        GameAdWrapper.sendMessageToUnity(message);
    }

    /**
     * The Application is taken from the current activity. This call is not posted to the UI
     * thread.
     */
    public static void initAdCoreSDK(boolean isTest) {
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        GameAdSDK.initAdCoreSDK(activity.getApplication(), isTest);
    }

    public static void loadInterstitialAd(String adScene) {
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        // The param is built on the calling thread with preload forced true, so AdLauncher.load
        // receives it as a preload.
        GameAdParam adParam = new GameAdParam(adScene != null ? adScene : "默认");
        adParam.setPreload(true);
        // The SDK call and listener creation run on the UI thread, using the scene already
        // defaulted in adParam.
        activity.runOnUiThread(() -> {
            GameAdSDK.loadInterstitialAd(
                    activity,
                    adParam,
                    createListener(TYPE_INTERSTITIAL, adParam.getAdScene())
            );
        });
    }

    public static void loadRewardAd(String adScene) {
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        GameAdParam adParam = new GameAdParam(adScene != null ? adScene : "默认");
        adParam.setPreload(true);
        activity.runOnUiThread(() -> {
            GameAdSDK.loadRewardAd(activity, adParam, createListener(TYPE_REWARD, adParam.getAdScene()));
        });
    }

    /**
     * Delegates to GameAdSDK.preloadAds, which uses its own fixed scene and null listeners, so
     * Unity gets no events from this path. It calls straight through without runOnUiThread.
     */
    public static void preloadAds() {
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        GameAdSDK.preloadAds(activity);
    }

    @Nullable
    private static Activity requireActivity() {
        // Read afresh on every call, so each request uses whichever activity Unity currently
        // reports.
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            Log.e("GameAdWrapper", "UnityPlayer.currentActivity is null");
            return null;
        }
        return activity;
    }

    private static void sendMessageToUnity(String message) {
        try {
            Log.d("GameAdWrapper", "UnitySendMessage UNITY_OBJECT：" + UNITY_OBJECT + " UNITY_METHOD：" + UNITY_METHOD + " message：" + message);
            // A null message is sent as an empty string. Any exception is caught and logged so it
            // does not propagate into the ad listener that triggered the send.
            UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, message != null ? message : "");
        } catch (Exception e) {
            Log.e("GameAdWrapper", "sendMessageToUnity failed: " + e.getMessage());
            Log.e("GameAdWrapper", "Stack trace: " + Log.getStackTraceString(e));
        }
    }

    // 设置广告回调，供插屏和激励广告共用
    public static void setGameAdCallback(GameAdCallback callback) {
        // Overwrites any earlier callback. Listeners read the field only when an event fires, so
        // ads already in progress also use the new one.
        gameAdCallback = callback;
    }

    // 清空广告回调，供插屏和激励广告共用
    public static void clearGameAdCallback() {
        // Once cleared, will-show notifications are dropped, SDK queries fall back to true and an
        // empty string, and uploads are only logged.
        gameAdCallback = null;
    }

    // 显示插屏广告，供 C# 调用
    public static void showInterstitialAd(String adScene, boolean isRewardAdToolScene) {
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        // The tool-scene flag is passed through and preload stays false, since this path shows
        // rather than loads.
        GameAdParam adParam = new GameAdParam(adScene != null ? adScene : "默认");
        adParam.setRewardAdToolScene(isRewardAdToolScene);
        activity.runOnUiThread(() -> {
            GameAdSDK.showInterstitialAd(activity, adParam, new DefaultAdListener() {
                @Override
                public void onAdFailed(AdResult result) {
                    // Show events use the same names as createListener, so Unity handles load and
                    // show outcomes with one set of strings.
                    sendEvent("OnInterstitialAdFailedToDisplayEvent" + "|" + adScene);
                }

                @Override
                public void onAdDisplayed(AdResult result) {
                    sendEvent("OnInterstitialDisplayedEvent" + "|" + adScene);
                }

                @Override
                public void onAdClosed(AdResult result) {
                    sendEvent("OnInterstitialHiddenEvent" + "|" + adScene);
                }

                @Override
                public void onAdWillShow(AdResult result) {
                    // onAdWillShow sends nothing to Unity. It calls the registered callback
                    // directly and is skipped when none is set.
                    Log.d("GameAdWrapper", "onAdWillShow。called onInterstitialAdWillShow");
                    GameAdCallback callback = getCurrentCallback();
                    if (callback != null)
                        callback.onInterstitialAdWillShow();
                }
            });
        });
    }

    // 显示激励广告，供 C# 调用
    public static void showRewardAd(String adScene, boolean isRewardAdToolScene) {
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        GameAdParam adParam = new GameAdParam(adScene != null ? adScene : "默认");
        adParam.setRewardAdToolScene(isRewardAdToolScene);
        activity.runOnUiThread(() -> {
            GameAdSDK.showRewardAd(activity, adParam, new DefaultAdListener() {
                @Override
                public void onAdFailed(@Nullable AdResult result) {
                    sendEvent("OnRewardedAdFailedToDisplayEvent" + "|" + adScene);
                }

                @Override
                public void onAdDisplayed(AdResult result) {
                    sendEvent("OnRewardedAdDisplayedEvent" + "|" + adScene);
                }

                @Override
                public void onAdClosed(AdResult result) {
                    sendEvent("OnRewardedAdHiddenEvent" + "|" + adScene);
                }

                // Only the rewarded show listener overrides onAdRewarded, reporting it as
                // "OnRewardedAdRevenuePaidEvent|scene". The load listener from createListener does
                // not override it.
                @Override
                public void onAdRewarded(AdResult result) {
                    sendEvent("OnRewardedAdRevenuePaidEvent" + "|" + adScene);
                }

                @Override
                public void onAdWillShow(AdResult result) {
                    Log.d("GameAdWrapper", "onAdWillShow。called onRewardedAdWillShow");
                    GameAdCallback callback = getCurrentCallback();
                    if (callback != null)
                        callback.onRewardedAdWillShow();
                }
            });
        });
    }
}
