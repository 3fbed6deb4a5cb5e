/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.mediation.ads;

import android.app.Activity;
import adstub.StubAds;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/** What the app open, interstitial and rewarded ads share: one load and one show at a time. */
public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        StubAds.load(adUnitId, () -> {
            ad = new MaxAd(adUnitId);
            listener.onAdLoaded(ad);
        }, () -> listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill")));
    }

    void show(Activity activity, boolean needsActivity) {
        MaxAd shown = ad;
        if (shown == null || (needsActivity && !StubAds.canShow(activity))) {
            listener.onAdDisplayFailed(shown != null ? shown : new MaxAd(adUnitId),
                    new MaxError(MaxError.AD_DISPLAY_FAILED, "Ad display failed"));
            return;
        }
        // Display, revenue, reward and hide all fire synchronously inside this call, with no user
        // involved; the real SDK reports each later as the ad plays and closes.
        ad = null;
        listener.onAdDisplayed(shown);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward());
        }
        listener.onAdHidden(shown);
    }
}
