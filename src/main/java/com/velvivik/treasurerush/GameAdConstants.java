/*
 * Holds the fixed app keys, unit IDs and timeouts for the AdMob, MAX and TopOn networks as static
 * constants. GameAdSDK copies them into each CoreAdConfig it builds, choosing the interstitial or
 * rewarded group by ad format. Changing a value here therefore changes every load and show of that
 * format.
 */
package com.velvivik.treasurerush;

/**
 * 广告配置常量类
 * 包含所有平台（AdMob、MAX、TopOn）的广告位ID
 */
public class GameAdConstants {
    public static final String MAX_KEY = "YOUR_MAX_SDK_KEY";
    public static final String TOPON_APP_ID = "YOUR_TOPON_APP_ID";
    public static final String TOPON_APP_KEY = "YOUR_TOPON_APP_KEY";

    /**
     * Interstitial and rewarded ads use the same timeout value, passed unchanged to
     * CoreAdConfig.setTimeout.
     */
    public static class GameAdTimeout {
        public static final long TIMEOUT_INTERSTITIAL = 12000;
        public static final long TIMEOUT_REWARD = 12000;

    }

    /**
     * AdMob广告位配置
     */
    public static class AdmobAdParams {
        /** AdMob 插屏广告ID */
        public static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
        /** AdMob 激励广告ID */
        public static final String REWARD_ID = "YOUR_ADMOB_REWARD_ID";
    }
    /**
     * MAX广告位配置
     */
    public static class MaxAdParams {
        /** MAX 插屏广告ID */
        public static final String INTERSTITIAL_ID = "YOUR_MAX_INTERSTITIAL_ID";
        /** MAX 激励广告ID */
        public static final String REWARD_ID = "YOUR_MAX_REWARD_ID";
        /** MAX 第二个激励广告ID */
        public static final String REWARD_ID2_ORGANIC = "YOUR_MAX_REWARD_ID2";

    }

    /**
     * TopOn广告位配置
     */
    public static class TopOnAdParams {
        /** TopOn 插屏广告ID */
        public static final String INTERSTITIAL_ID = "YOUR_TOPON_INTERSTITIAL_ID";
        /** TopOn 激励广告ID */
        public static final String REWARD_ID = "YOUR_TOPON_REWARD_ID";
    }
}
