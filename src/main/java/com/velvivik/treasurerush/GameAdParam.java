/*
 * Carries the options for one ad request: scene name, preload flag, tool-scene flag and an
 * optional forced platform. GameAdWrapper creates one per call. GameAdSDK turns it into a
 * CoreAdConfig for a given format before adding unit IDs.
 */
package com.velvivik.treasurerush;

import app.ads2.AdFormat;
import app.ads2.AdType;
import app.ads2.CoreAdConfig;

public class GameAdParam {
    private String adScene;
    /**
     * isPreload is not copied into the CoreAdConfig; GameAdSDK's load methods read it directly and
     * pass it to AdLauncher.load.
     */
    private boolean isPreload = false;
    private boolean isRewardAdToolScene = false;
    /**
     * Null unless set, and toCoreAdConfig passes it unchanged to setAdType, so null is forwarded
     * when no platform is forced.
     */
    private AdType forceAdPlatform = null;

    public GameAdParam(String adScene) {
        this.adScene = adScene;
    }



    public String getAdScene() {
        return adScene;
    }

    public AdType getForceAdPlatform() {
        return forceAdPlatform;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public boolean isRewardAdToolScene() {
        return isRewardAdToolScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public void setForceAdPlatform(AdType forceAdPlatform) {
        this.forceAdPlatform = forceAdPlatform;
    }

    public void setPreload(boolean preload) {
        isPreload = preload;
    }
    public void setRewardAdToolScene(boolean rewardAdToolScene) {
        isRewardAdToolScene = rewardAdToolScene;
    }

    public CoreAdConfig toCoreAdConfig(AdFormat format) {
        CoreAdConfig config = new CoreAdConfig(format);
        config.setAdScene(getAdScene());
        config.setRewardAdToolScene(isRewardAdToolScene());
        config.setAdType(getForceAdPlatform());
        return config;
    }

}
