/*
 * Holds network beacon settings that default to an empty string and zeros. getUrl returns the
 * networkBeaconData field, and no method shown here sets any field after construction.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class Beacon {

    private String networkBeaconData;
    private Integer networkBeaconPeriod;
    private Integer networkThreshold;

    public Beacon() {
        this.networkBeaconData = "";
        this.networkBeaconPeriod = 0;
        this.networkThreshold = 0;
    }

    public String getUrl() {
        return networkBeaconData;
    }

    public Integer getNetworkPeriod() {
        return networkBeaconPeriod;
    }

    public Integer getNetworkThreshold() {
        return networkThreshold;
    }


}
