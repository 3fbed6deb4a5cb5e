/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.mediation.ads;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public void showAd() {
        show(null, false);
    }
}
