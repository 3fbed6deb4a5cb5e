package com.velvivik.treasurerush;

import org.json.JSONObject;

/**
 * Held statically by GameAdWrapper. While it is unset, the GameAdSDK hooks fall back to defaults
 * and drop every upload.
 */
public interface GameAdCallback {
    void onInterstitialAdWillShow();
    void onRewardedAdWillShow();


    /**
     * 判断用户是否为定向买量用户
     * @return true表示定向买量用户, false表示非定向用户
     */
    boolean isTargetBuyUser();

    /**
     * 获取旧客户端广告配置
     * @return 广告配置字符串
     */
    String getOldClientConfig();

    /**
     * 上传API打点数据
     * @param dotData 打点数据
     */
    void uploadApiDot(Object dotData);

    /**
     * 上传SA打点数据
     * @param eventName 事件名称
     * @param dotData 打点数据
     */
    void uploadSaDot(String eventName, JSONObject dotData);

    /**
     * 上传SA Profile Set数据
     * @param profileKey Profile键
     * @param profileValue Profile值
     */
    void uploadSaProfileSet(String profileKey, Object profileValue);
}
