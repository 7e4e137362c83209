// Stand-in for the AnyThink ad SDK: the facts of a shown ad. The stand-in never fills, so none is ever made.
package com.anythink.core.api;

public class ATAdInfo {
    private String showId = "";
    private Double publisherRevenue = 0.0;
    private int headerBiddingAdsource;
    private String networkName = "";
    private double ecpm;

    public String getShowId() {
        return showId;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    public int isHeaderBiddingAdsource() {
        return headerBiddingAdsource;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getEcpm() {
        return ecpm;
    }
}
