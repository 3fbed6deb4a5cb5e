/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.core.api;

public interface TUAdRevenueListener {
    void onAdRevenuePaid(TUAdInfo adInfo);
}
