/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads;

import android.app.Activity;
import adstub.StubAds;

/** What the app open, interstitial and rewarded ads share: the callbacks of one show. */
public abstract class FullScreenAd {
    private OnPaidEventListener onPaidEventListener;
    private FullScreenContentCallback fullScreenContentCallback;

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows on a live activity (reward runs between display and dismissal), else reports a show failure. */
    protected void present(Activity activity, Runnable reward) {
        FullScreenContentCallback callback = fullScreenContentCallback != null
                ? fullScreenContentCallback : new FullScreenContentCallback() {};
        if (!StubAds.canShow(activity)) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The activity is finishing"));
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue(0));
        if (reward != null) reward.run();
        callback.onAdDismissedFullScreenContent();
    }

    protected static <T> void load(String adUnitId, T ad, LoadCallback<T> callback) {
        StubAds.load(adUnitId, () -> callback.onAdLoaded(ad), () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract static class LoadCallback<T> {
        public void onAdLoaded(T ad) {}

        public void onAdFailedToLoad(LoadAdError error) {}
    }
}
