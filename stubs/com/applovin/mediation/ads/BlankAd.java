// Stand-in for the AppLovin MAX ad service: the plain blank ad every load returns, paying a
// fixed revenue per impression.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

class BlankAd implements MaxAd {
    static final double REVENUE = 0.001;
    private final MaxAdFormat format;
    private final String adUnitId;

    BlankAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "blank";
    }

    @Override
    public double getRevenue() {
        return REVENUE;
    }
}
