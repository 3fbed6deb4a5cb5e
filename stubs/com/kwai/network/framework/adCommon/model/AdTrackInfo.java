/* Stand-in for the Kwai framework's ad tracking model: an action type and its tracking URLs. */
package com.kwai.network.framework.adCommon.model;

import java.util.List;

public class AdTrackInfo {
    public int actionType;
    public List<AdTrackUrl> adTrackUrl;

    public AdTrackInfo(int actionType, List<AdTrackUrl> adTrackUrl) {
        this.actionType = actionType;
        this.adTrackUrl = adTrackUrl;
    }

    public static class AdTrackUrl {
        public String url;

        public AdTrackUrl(String url) {
            this.url = url;
        }
    }
}
