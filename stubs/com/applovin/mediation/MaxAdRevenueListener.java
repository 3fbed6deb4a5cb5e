/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
