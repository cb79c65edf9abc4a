package id.cyvobex.network.models.legacy;

/**
 * Read-only holder for a beacon URL, a period and a threshold, set only by the field initializers
 * shown.
 */
public class Beacon {
    private String networkBeaconData = "";
    private Integer networkBeaconPeriod = 0;
    /**
     * Copies the period's value at construction, which is 0 then, and does not follow later
     * changes to the period.
     */
    private Integer networkThreshold = networkBeaconPeriod;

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
