/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
