// Stand-in for AppMetrica analytics: one ad revenue report.
package io.appmetrica.analytics;

import java.util.Currency;

/**
 * Holds only revenue, currency, network, placement id, type and unit id; the real report also
 * carries names, precision and a payload, which this builder cannot set.
 */
public class AdRevenue {
    public final double adRevenue;
    public final Currency currency;
    public final String adNetwork;
    public final String adPlacementId;
    public final AdType adType;
    public final String adUnitId;

    private AdRevenue(Builder builder) {
        adRevenue = builder.revenue;
        currency = builder.currency;
        adNetwork = builder.adNetwork;
        adPlacementId = builder.adPlacementId;
        adType = builder.adType;
        adUnitId = builder.adUnitId;
    }

    public static Builder newBuilder(double revenue, Currency currency) {
        return new Builder(revenue, currency);
    }

    public static class Builder {
        private final double revenue;
        private final Currency currency;
        private String adNetwork;
        private String adPlacementId;
        private AdType adType;
        private String adUnitId;

        Builder(double revenue, Currency currency) {
            this.revenue = revenue;
            this.currency = currency;
        }

        public Builder withAdNetwork(String adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder withAdPlacementId(String adPlacementId) {
            this.adPlacementId = adPlacementId;
            return this;
        }

        public Builder withAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder withAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdRevenue build() {
            return new AdRevenue(this);
        }
    }
}
