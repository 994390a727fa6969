// Stand-in for the AppLovin MAX ad service: holds the settings that BarrelAds gives.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/**
 * Settings are only stored: the constructor ignores its context, and nothing in this stub reads
 * the ad unit ids or consent-flow values.
 */
public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings flowSettings = new TermsAndPrivacyPolicyFlowSettings();
    private List<String> initializationAdUnitIds;

    public AppLovinSdkSettings(Context context) {
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return flowSettings;
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        initializationAdUnitIds = adUnitIds;
    }

    public static class TermsAndPrivacyPolicyFlowSettings {
        private boolean enabled;
        private Uri privacyPolicyUri;
        private AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography;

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
