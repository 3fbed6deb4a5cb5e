/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.nativead.api;

import android.content.Context;
import com.thinkup.core.api.TUBaseAd;

/**
 * Unlike TopOn, loading just creates an empty NativeAd that never renders.
 */
public class TUNative extends TUBaseAd {
    private final TUNativeNetworkListener listener;
    private NativeAd nativeAd;

    public TUNative(Context context, String placementId, TUNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        request(() -> {
            nativeAd = new NativeAd();
            listener.onNativeAdLoaded();
        }, () -> listener.onNativeAdLoadFail(noFill()));
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
