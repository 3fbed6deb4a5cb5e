/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAdLoadCallback extends FullScreenAd.LoadCallback<InterstitialAd> {}
