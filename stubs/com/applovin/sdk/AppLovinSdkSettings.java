/* Stand-in for the AppLovin MAX SDK (com.applovin): see adstub.StubAds; no ad server is reached. */
package com.applovin.sdk;

import android.net.Uri;

public class AppLovinSdkSettings {
    private boolean verboseLogging;
    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings = new TermsAndPrivacyPolicyFlowSettings();

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }

    public static class TermsAndPrivacyPolicyFlowSettings {
        private boolean enabled;
        private Uri privacyPolicyUri;
        private AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography;

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Stored only; no consent flow ever shows, while the real SDK shows it at initialization
         * when enabled.
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPrivacyPolicyUri(Uri uri) {
            privacyPolicyUri = uri;
        }

        public void setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography geography) {
            debugUserGeography = geography;
        }
    }
}
