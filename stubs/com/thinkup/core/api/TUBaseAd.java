/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.core.api;

import android.app.Activity;
import adstub.StubAds;

/** What the interstitial, rewarded and splash ads share: the placement, listeners and one loaded ad. */
public abstract class TUBaseAd {
    protected final String placementId;
    protected TUAdRevenueListener revenueListener;
    protected TUAdSourceStatusListener sourceStatusListener;
    protected TUAdInfo loaded;

    protected TUBaseAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdRevenueListener(TUAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setAdSourceStatusListener(TUAdSourceStatusListener listener) {
        sourceStatusListener = listener;
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    protected void request(Runnable onFill, Runnable onNoFill) {
        StubAds.load(placementId, () -> {
            loaded = new TUAdInfo(placementId);
            onFill.run();
        }, onNoFill);
    }

    /** Takes the loaded ad for a show on a live activity, or null when it can't show. */
    protected TUAdInfo takeForShow(Activity activity) {
        TUAdInfo info = loaded;
        if (info == null || !StubAds.canShow(activity)) return null;
        loaded = null;
        return info;
    }

    protected void paid(TUAdInfo info) {
        if (revenueListener != null) revenueListener.onAdRevenuePaid(info);
    }

    protected static AdError noFill() {
        return new AdError(AdError.NO_FILL, "No fill");
    }

    protected static AdError showFailed() {
        return new AdError(AdError.SHOW_FAILED, "The ad could not show");
    }
}
