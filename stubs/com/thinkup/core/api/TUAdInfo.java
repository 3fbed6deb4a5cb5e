/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.core.api;

public class TUAdInfo {
    private final String placementId;

    public TUAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return 0.0;
    }

    public String getNetworkName() {
        return "TopOn";
    }

    public String getNetworkPlacementId() {
        return placementId;
    }
}
