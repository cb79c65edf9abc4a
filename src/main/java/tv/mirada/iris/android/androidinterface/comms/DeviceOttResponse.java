package tv.mirada.iris.android.androidinterface.comms;

import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList;

public class DeviceOttResponse extends GenericResponse{

    public int code2;
    public ProvisioningDeviceList devices;

    public DeviceOttResponse() {
        this.code2 = 0;
        this.devices = new ProvisioningDeviceList();
    }
}
