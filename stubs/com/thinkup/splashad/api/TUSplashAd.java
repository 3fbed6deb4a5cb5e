/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUBaseAd;

public class TUSplashAd extends TUBaseAd {
    private final TUSplashAdListener listener;

    public TUSplashAd(Context context, String placementId, TUSplashAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> listener.onAdLoaded(false), () -> listener.onNoAdError(noFill()));
    }

    /** The splash listener has no show failure: a show that can't happen is dropped. */
    public void show(Activity activity, ViewGroup container) {
        TUAdInfo info = takeForShow(activity);
        if (info == null) return;
        listener.onAdShow(info);
        paid(info);
        listener.onAdDismiss(info, new TUSplashAdExtraInfo());
    }
}
