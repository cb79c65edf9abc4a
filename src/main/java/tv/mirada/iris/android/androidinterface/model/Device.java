/*
 * Models a client device. deviceId, manufacturer and osVersion are fixed at construction, while
 * details such as model, serial number, MAC address, label, rank and configuration can be set
 * later. Sorting looks only at deviceId. equals and hashCode use rank, deviceId, manufacturer,
 * osVersion, serialNumber and macAddress. So two devices can compare as 0 yet be unequal, and
 * model, vendor, label, ipAddress, platform and configuration affect neither.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class Device implements Comparable, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** Device platform, "OTT" by default */
    public String platform = "OTT";

    /** Device ID */
    public final String deviceId;

    /** Device manufacturer */
    public final String manufacturer;

    /** Device model */
    public String model;

    /** Operating system version */
    public final String osVersion;

    /** Device serial number */
    public String serialNumber;

    /** MAC address */
    public String macAddress;

    public String vendor;

    /** Display label */
    public String label;

    public String ipAddress;

    /**
     * Part of equals and hashCode, so changing it on a device stored in a hash-based collection
     * changes its hash.
     */
    public  int rank = 0;

    public DeviceConfiguration configuration;

    public Device(String deviceId, String manufacturer, String osVersion) {
        this.deviceId = deviceId;
        this.manufacturer = manufacturer;
        this.osVersion = osVersion;
    }

    /**
     * Orders by deviceId only, and null ids sort after non-null ones. For example, this null
     * against "a" gives 1, "a" against null gives -1, and two nulls give 0. A non-Device argument
     * throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        String deviceId = ((Device)other).deviceId;

        return deviceId != null && this.deviceId != null ? this.deviceId
                .compareTo(deviceId) : deviceId != null ? 1
                : this.deviceId != null ? -1 : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        Device d = (Device) obj;
        // rank is checked first, so devices with the same ids but different ranks are unequal.
        boolean flag = this.rank == d.rank;
        if (!flag) {
            return false;
        }

        flag = (deviceId != null)?deviceId.equals(d.deviceId):(d.deviceId==null);

        if(!flag){
            return false;
        }

        flag= (manufacturer != null)?manufacturer.equals(d.manufacturer):(d.manufacturer==null);
        if(!flag){
            return false;
        }

        flag=  (osVersion != null)?osVersion.equals(d.osVersion):(d.osVersion==null);
        if(!flag){
            return false;
        }

        flag= (serialNumber != null)?serialNumber.equals(d.serialNumber):(d.serialNumber==null);
        if(!flag){
            return false;
        }

        flag=  (macAddress != null)?macAddress.equals(d.macAddress):(d.macAddress==null);
        if(!flag){
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // This folds the same six fields as equals, multiplying by 31 between steps. A device
        // whose five strings are all null and whose rank is 2 hashes to 2, because i, j, k and l
        // are all 0.
        int i = 31 * (deviceId != null ? deviceId.hashCode() : 0);
        int j = 31 * (i + (manufacturer != null ? manufacturer.hashCode() : 0));
        int k = 31 * (j + (osVersion != null ? osVersion.hashCode() : 0));
        int l = 31 * (k + (serialNumber != null ? serialNumber.hashCode() : 0));

        return 31 * (l + (macAddress != null ? macAddress.hashCode() : 0))
                + rank;
    }

}
