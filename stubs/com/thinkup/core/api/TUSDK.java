/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.core.api;

import android.content.Context;

public class TUSDK {
    private static boolean networkLogDebug;
    private static String appId;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {}

    public static void init(Context context, String id, String key) {
        appId = id;
    }
}
