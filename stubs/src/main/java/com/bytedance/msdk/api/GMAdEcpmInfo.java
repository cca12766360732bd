/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private int adNetworkPlatformId;
    private String adNetworkRitId;
    private int reqBiddingType;
    private String preEcpm;
    private String levelTag;
    private String errorMsg;

    public int getAdNetworkPlatformId() { return adNetworkPlatformId; }

    public String getAdNetworkRitId() { return adNetworkRitId; }

    public int getReqBiddingType() { return reqBiddingType; }

    public String getPreEcpm() { return preEcpm; }

    public String getLevelTag() { return levelTag; }

    public String getErrorMsg() { return errorMsg; }
}
