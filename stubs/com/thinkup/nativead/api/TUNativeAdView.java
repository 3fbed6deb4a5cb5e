/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class TUNativeAdView extends FrameLayout {
    public TUNativeAdView(Context context) {
        super(context);
    }
}
