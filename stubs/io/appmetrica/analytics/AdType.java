// Stand-in for AppMetrica analytics: ad formats of a revenue report.
package io.appmetrica.analytics;

public enum AdType {
    BANNER, INTERSTITIAL, MREC
}
