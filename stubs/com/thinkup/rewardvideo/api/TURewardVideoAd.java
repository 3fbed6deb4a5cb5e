/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUBaseAd;

/**
 * Unlike TopOn, show plays nothing: start, revenue, end, reward and close all fire at once.
 */
public class TURewardVideoAd extends TUBaseAd {
    private TURewardVideoListener listener;

    public TURewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(TURewardVideoListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        request(listener::onRewardedVideoAdLoaded, () -> listener.onRewardedVideoAdFailed(noFill()));
    }

    public void show(Activity activity) {
        TUAdInfo info = takeForShow(activity);
        if (info == null) {
            listener.onRewardedVideoAdPlayFailed(showFailed(), new TUAdInfo(placementId));
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        paid(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
