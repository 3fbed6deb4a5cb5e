/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.FullScreenAd;

public abstract class RewardedAdLoadCallback extends FullScreenAd.LoadCallback<RewardedAd> {}
