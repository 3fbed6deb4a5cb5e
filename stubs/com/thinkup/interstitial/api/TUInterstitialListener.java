/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.interstitial.api;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

public interface TUInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked(TUAdInfo adInfo);

    void onInterstitialAdShow(TUAdInfo adInfo);

    void onInterstitialAdClose(TUAdInfo adInfo);

    void onInterstitialAdVideoStart(TUAdInfo adInfo);

    void onInterstitialAdVideoEnd(TUAdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);
}
