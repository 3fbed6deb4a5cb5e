/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.nativead.api;

import com.thinkup.core.api.TUAdRevenueListener;

/** A loaded native ad; it is never rendered here, so its listeners are only kept. */
public class NativeAd {
    private TUAdRevenueListener revenueListener;
    private TUNativeEventListener eventListener;
    private TUNativeDislikeListener dislikeListener;

    public void setAdRevenueListener(TUAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setNativeEventListener(TUNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(TUNativeDislikeListener listener) {
        dislikeListener = listener;
    }
}
