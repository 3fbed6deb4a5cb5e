/* Stand-in for the AdMob SDK (com.google.android.gms.ads): see adstub.StubAds; no ad server is reached. */
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
