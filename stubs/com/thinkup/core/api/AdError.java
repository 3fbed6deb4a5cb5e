/* Stand-in for the ThinkUp/TopOn SDK (com.thinkup): see adstub.StubAds; no ad server is reached. */
package com.thinkup.core.api;

public class AdError {
    public static final String NO_FILL = "4001";
    public static final String SHOW_FAILED = "4006";

    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformCode() {
        return "";
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
