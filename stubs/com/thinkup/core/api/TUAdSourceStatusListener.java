/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.core.api;

public interface TUAdSourceStatusListener {
    void onAdSourceBiddingAttempt(TUAdInfo adInfo);

    void onAdSourceBiddingFilled(TUAdInfo adInfo);

    void onAdSourceBiddingFail(TUAdInfo adInfo, AdError adError);

    void onAdSourceAttempt(TUAdInfo adInfo);

    void onAdSourceLoadFilled(TUAdInfo adInfo);

    void onAdSourceLoadFail(TUAdInfo adInfo, AdError adError);
}
