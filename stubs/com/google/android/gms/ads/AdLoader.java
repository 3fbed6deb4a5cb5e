/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import adstub.StubAds;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Ignores the request: any non-blank unit id fills after a main-looper post; the real SDK
     * fetches an ad and may not fill.
     */
    public void loadAd(AdRequest request) {
        StubAds.load(adUnitId, () -> nativeListener.onNativeAdLoaded(new NativeAd()),
                () -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {};

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }
}
