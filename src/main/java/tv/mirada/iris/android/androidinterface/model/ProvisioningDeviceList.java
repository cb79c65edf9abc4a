package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The devices provisioned on the customer's account, with the account's limits: token holds the
 * cooldown lockout (days) and customerId the maximum number of OTT devices, as the device service
 * sends them.
 */
public class ProvisioningDeviceList implements Serializable {
    private static final long serialVersionUID = 1L;

    public String token;
    public boolean hasMore;
    public String customerId;
    public List<ProvisioningDevice> devices = new ArrayList<>();

    public List<ProvisioningDevice> getDeviceList() {
        return devices;
    }

    /** Days a device must wait before it can be swapped in. */
    public String getOttCooldownLockout() {
        return token;
    }

    /** Maximum number of OTT devices; a negative value means no limit. */
    public String getMaxOTTDevices() {
        return customerId;
    }

    /** The device with the given id, or null when it is not provisioned on the account. */
    public ProvisioningDevice findDeviceById(String deviceId) {
        if (devices == null || deviceId == null) return null;
        for (ProvisioningDevice device : devices) {
            if (device != null && deviceId.equals(device.deviceId)) {
                return device;
            }
        }
        return null;
    }

    public ProvisioningDevice findDevice(String deviceId) {
        return findDeviceById(deviceId);
    }
}
