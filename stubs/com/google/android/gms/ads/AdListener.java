/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}
}
