/*
 * Initializes the ad library with an AdConfig and forwards load and show requests to AdLauncher.
 * Each load or show first converts a GameAdParam into a CoreAdConfig, then adds the unit IDs for
 * all three networks and the timeout for its format. Some AdConfig answers are fixed constants or
 * nulls. Others go to the GameAdCallback held in GameAdWrapper's static field, which is read on
 * every call, so a callback registered after initialization is still used. While no callback is
 * set, those methods return defaults or only log.
 */
package com.velvivik.treasurerush;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Map;

import app.ads2.AdConfig;
import app.ads2.AdFormat;
import app.ads2.AdInitializer;
import app.ads2.AdLauncher;
import adcore.AdmobNativeTemplate;
import app.ads2.CoreAdConfig;
import app.ads2.DefaultAdListener;
import adcore.MaxNativeTemplate;
import adcore.TopOnNativeTemplate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class GameAdSDK {

    /**
     * 构建插屏广告 CoreAdConfig
     */
    private static CoreAdConfig genInterstitialCoreAdConfig(GameAdParam param) {
        // The param supplies the scene, tool-scene flag and forced platform. The unit IDs of all
        // three networks are always filled in, whatever platform is forced.
        CoreAdConfig coreAdConfig = param.toCoreAdConfig(AdFormat.InterstitialFormat.INSTANCE);
        coreAdConfig.setAdmobUnitId(GameAdConstants.AdmobAdParams.INTERSTITIAL_ID);
        coreAdConfig.setMaxUnitId(GameAdConstants.MaxAdParams.INTERSTITIAL_ID);
        coreAdConfig.setToponUnitId(GameAdConstants.TopOnAdParams.INTERSTITIAL_ID);
        coreAdConfig.setTimeout(GameAdConstants.GameAdTimeout.TIMEOUT_INTERSTITIAL);
        return coreAdConfig;
    }

    /**
     * 构建激励广告 CoreAdConfig
     */
    private static CoreAdConfig genRewardCoreAdConfig(GameAdParam param) {
        CoreAdConfig coreAdConfig = param.toCoreAdConfig(AdFormat.RewardedFormat.INSTANCE);
        coreAdConfig.setAdmobUnitId(GameAdConstants.AdmobAdParams.REWARD_ID);
        coreAdConfig.setMaxUnitId(GameAdConstants.MaxAdParams.REWARD_ID);
        // 设置 MAX 第二个激励广告ID
        coreAdConfig.setMaxOrganicRewardUnitId(GameAdConstants.MaxAdParams.REWARD_ID2_ORGANIC);
        coreAdConfig.setToponUnitId(GameAdConstants.TopOnAdParams.REWARD_ID);
        coreAdConfig.setTimeout(GameAdConstants.GameAdTimeout.TIMEOUT_REWARD);
        return coreAdConfig;
    }

    /**
     * Wraps all settings in an anonymous AdConfig and hands it to AdInitializer with the
     * Application. isTest drives both log output and the MAX GDPR debug flag.
     */
    public static void initAdCoreSDK(Application application,boolean isTest) {
        AdConfig adConfig = new AdConfig() {

            /**
             * 是否输出日志
             * @return isTest
             */
            @Override
            public boolean showLog() {
                return isTest;
            }


            // AdMob相关配置
            @Override
            public AdConfig.AdmobConfig admobConfig() {
                // No native template is supplied for any of the three networks; each template
                // getter returns null.
                return new AdConfig.AdmobConfig() {
                    @Override
                    public @Nullable AdmobNativeTemplate getAdmobNativeTemplate() {
                        return null;
                    }
                };
            }

            // MAX相关配置
            @Override
            public AdConfig.MaxConfig maxConfig() {
                return new AdConfig.MaxConfig() {
                    @Override
                    public MaxNativeTemplate getMaxNativeTemplate() {
                        return null;
                    }

                    @Override
                    public boolean isDebugGDPR() {
                        return isTest;
                    }

                    @Override
                    public @NonNull String maxKey() {
                        return GameAdConstants.MAX_KEY;
                    }

                    @Override
                    public @NonNull Uri privacyUri() {
                        // A fixed privacy page URI is parsed again on each call.
                        return Uri.parse("https://www.applovin.com/privacy/");

                    }
                };
            }

            // TopOn相关配置
            @Override
            public AdConfig.TopOnConfig toponConfig() {
                return new AdConfig.TopOnConfig() {
                    @Override
                    public @NotNull String toponAppId() {
                        return GameAdConstants.TOPON_APP_ID;
                    }

                    @Override
                    public @NotNull String toponAppKey() {
                        return GameAdConstants.TOPON_APP_KEY;
                    }

                    @Override
                    public TopOnNativeTemplate getToponNativeTemplate() {
                        return null;
                    }
                };
            }

            // 是否是买量用户
            @Override
            public boolean isTargetBuyUser() {
                // With a callback registered, its answer is logged and returned. Without one, the
                // method warns and answers true.
                if (GameAdWrapper.GetGameAdCallback() != null) {
                    boolean result = GameAdWrapper.GetGameAdCallback().isTargetBuyUser();
                    Log.d("GameAdSDK", "isTargetBuyUser from Unity: " + result);
                    return result;
                }
                Log.w("GameAdSDK", "isTargetBuyUser: GameAdCallback is null, default to true");
                return true; // 默认返回true（买量用户）
            }

            // 广告加载弹窗
            @Nullable
            @Override
            public DialogFragment loadingDialog() {
                return null;
            }


            @Override
            public boolean isIAADotFirebaseEnable() {
                // Firebase dotting is turned off and the channel is an empty string, independent
                // of isTest.
                return false;
            }

            @Override
            public String getIAADotChannel() {
                return "";
            }

            /**
             * 获取旧客户端广告配置
             * @return 广告配置字符串
             */
            @Override
            public String getOldClientConfig() {
                // With a callback, its string is returned as is, including null if the callback
                // returns null. Without one, an empty string is returned.
                if (GameAdWrapper.GetGameAdCallback() != null) {
                    String result = GameAdWrapper.GetGameAdCallback().getOldClientConfig();
                    Log.d("GameAdSDK", "getOldClientConfig from Unity: " + result);
                    return result;
                }
                Log.w("GameAdSDK", "getOldClientConfig: GameAdCallback is null, return empty string");
                return "";
            }

            /**
             * 上传API打点数据*/
            @Override
            public void uploadApiDot(@NonNull Map<String, ?> map) {
                // The map is logged even when no callback is set. It is then converted to a
                // JSONObject with the same keys, so the callback receives a JSONObject although
                // its parameter is typed Object; for example {"a":1} arrives as a JSONObject
                // {"a":1}.
                Log.d("GameAdSDK", "uploadApiDot " +  map);
                if(GameAdWrapper.GetGameAdCallback() != null){
                    JSONObject jsonObject = new JSONObject(map);
                    GameAdWrapper.GetGameAdCallback().uploadApiDot(jsonObject);
                }
            }

            @Override
            public void uploadSaDot(@NotNull String s,  @NotNull JSONObject jsonObject) {
                // The event name and JSON object are passed through untouched; without a callback
                // the event is only logged.
                Log.d("GameAdSDK", "uploadSaDot " +  s+" " + jsonObject);
                if(GameAdWrapper.GetGameAdCallback() != null){
                    GameAdWrapper.GetGameAdCallback().uploadSaDot(s, jsonObject);
                }
            }

            @Override
            public void uploadSaProfileSet(@NotNull String s,  @NotNull Object o) {
                Log.d("GameAdSDK", "uploadSaProfileSet " +  s+" " + o);
                if(GameAdWrapper.GetGameAdCallback() != null){
                    // The value is wrapped in a one-entry object keyed by the profile key, so key
                    // "level" with value 5 becomes {"level":5}. That object, not the raw value, is
                    // sent. If put throws (JSONObject.put rejects a non-finite number, for
                    // example), the raw value is sent instead, so the callback can receive either
                    // form.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(s, o);
                        GameAdWrapper.GetGameAdCallback().uploadSaProfileSet(s, jsonObject);
                    } catch (Exception e) {
                        Log.e("GameAdSDK", "Failed to create JSON object: " + e.getMessage());
                        GameAdWrapper.GetGameAdCallback().uploadSaProfileSet(s, o); // 回退方案
                    }
                }
            }
        };
        // Initialization receives the Application, not the Activity, through the AdInitializer
        // singleton.
        AdInitializer.INSTANCE.initialize(application, adConfig);
    }

    /**
     * Only the load paths pass the param's preload flag to AdLauncher; showFromActivity takes no
     * such flag.
     */
    public static void loadInterstitialAd(Activity activity, GameAdParam adParam, DefaultAdListener listener) {
        CoreAdConfig coreAdConfig = genInterstitialCoreAdConfig(adParam);
        AdLauncher.INSTANCE.load(activity, coreAdConfig, adParam.isPreload(), listener);
    }

    public static void loadRewardAd(Activity activity, GameAdParam adParam, DefaultAdListener listener) {
        CoreAdConfig coreAdConfig = genRewardCoreAdConfig(adParam);
        AdLauncher.INSTANCE.load(activity, coreAdConfig, adParam.isPreload(), listener);
    }

    /**
     * 预加载插屏广告和激励广告
     */
    public static void preloadAds(Activity activity) {
        // One param with preload set is shared by both loads. The listener is null, so these loads
        // raise no Unity events.
        GameAdParam adParam = new GameAdParam("主页预加载");
        adParam.setPreload(true);
        loadInterstitialAd(activity, adParam, null);
        loadRewardAd(activity, adParam, null);
    }

    /**
     * Each show builds a fresh config from the same constants as the load. The load and show
     * configs for a format match in unit IDs and timeout but can differ in scene and flags.
     */
    public static void showInterstitialAd(Activity activity, GameAdParam adParam, DefaultAdListener listener) {
        CoreAdConfig coreAdConfig = genInterstitialCoreAdConfig(adParam);
        AdLauncher.INSTANCE.showFromActivity(activity, coreAdConfig, listener);
    }

    public static void showRewardAd(Activity activity, GameAdParam adParam, DefaultAdListener listener) {
        CoreAdConfig coreAdConfig = genRewardCoreAdConfig(adParam);
        AdLauncher.INSTANCE.showFromActivity(activity, coreAdConfig, listener);
    }
}
