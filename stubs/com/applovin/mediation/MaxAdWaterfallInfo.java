/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    List<MaxNetworkResponseInfo> getNetworkResponses();
}
