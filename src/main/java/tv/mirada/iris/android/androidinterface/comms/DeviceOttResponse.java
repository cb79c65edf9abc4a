package tv.mirada.iris.android.androidinterface.comms;

import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList;

public class DeviceOttResponse extends GenericResponse{

    public int code2;
    public ProvisioningDeviceList devices;
    /** Days before a device slot can be reused, as the service sends it. */
    public int cooldown;

    public DeviceOttResponse() {
        this.code2 = 0;
        this.devices = new ProvisioningDeviceList();
    }

    // The callers name the device list in several ways; they all read and write devices.
    public ProvisioningDeviceList getDeviceList() {
        return devices;
    }

    public void setDeviceList(ProvisioningDeviceList deviceList) {
        this.devices = deviceList;
    }

    public ProvisioningDeviceList getProvisioningDeviceList() {
        return devices;
    }

    public ProvisioningDeviceList getResponse() {
        return devices;
    }

    /** Maximum number of OTT devices of the account, or null when the list does not say. */
    public Integer getMaxClients() {
        if (devices == null || devices.getMaxOTTDevices() == null) return null;
        try {
            return Integer.parseInt(devices.getMaxOTTDevices().replace(",", "").replace(".", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
