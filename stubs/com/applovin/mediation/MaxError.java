/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.mediation;

public class MaxError {
    public static final int NO_FILL = 204;
    public static final int AD_DISPLAY_FAILED = -4205;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    public String getMediatedNetworkErrorMessage() {
        return "";
    }

    /** No mediated network is asked here, so there is no waterfall. */
    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
