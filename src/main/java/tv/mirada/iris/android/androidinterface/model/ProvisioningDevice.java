package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One device registered (provisioned) on the customer's account, as the device service lists it.
 */
public class ProvisioningDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    public String deviceId;
    /** Hardware id of the device; playback reservations name their device by it. */
    public String hardwareId;
    public String name;
    public String model;
    public String manufacturer;
    public String serialNumber;
    public String status;
    public String deviceToken;
    public Date registeredDate;
    public boolean provisioned;

    /** The date the device was provisioned, which is its registration date. */
    public Date getProvisioningDate() {
        return registeredDate;
    }
}
