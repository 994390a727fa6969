// Stand-in for the AppLovin MAX ad service: the configuration handed to the init callback.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography {
        UNKNOWN, GDPR, OTHER
    }
}
