/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUBaseAd;

/**
 * Unlike TopOn, show displays nothing: it reports show, revenue and close at once.
 */
public class TUInterstitial extends TUBaseAd {
    private TUInterstitialListener listener;

    public TUInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(TUInterstitialListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        request(listener::onInterstitialAdLoaded, () -> listener.onInterstitialAdLoadFail(noFill()));
    }

    public void show(Activity activity) {
        TUAdInfo info = takeForShow(activity);
        if (info == null) {
            listener.onInterstitialAdVideoError(showFailed());
            return;
        }
        listener.onInterstitialAdShow(info);
        paid(info);
        listener.onInterstitialAdClose(info);
    }
}
