/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.mediation.nativeAds;

import adstub.StubAds;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/** Loads without a template, so the loaded ad comes with no view, as a manually rendered one does. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StubAds.load(adUnitId, () -> listener.onNativeAdLoaded(null, new MaxAd(adUnitId)),
                () -> listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill")));
    }
}
