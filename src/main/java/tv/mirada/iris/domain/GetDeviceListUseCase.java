/*
 * Builds a device list from the PVRs held by the shared device service. It copies their devices
 * into a new list, and callers get null, not an empty list, when no PVRs are available.
 */
package tv.mirada.iris.domain;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.DeviceList;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.PVRs;

public class GetDeviceListUseCase {
    public static DeviceList getDeviceList() {
        PVRs iPVRs = ((DeviceRepository)AndroidIrisInterface.deviceService).getPvrs();
        DeviceList deviceList = null;
        
        if(iPVRs != null) {
            // Sized to the device count so the copy needs no regrowth.
            ArrayList pvrs = new ArrayList<>(iPVRs.getDevices().size());
            pvrs.addAll(iPVRs.getDevices());

            deviceList = new DeviceList();
            deviceList.devices = pvrs;
        }

        return deviceList;
    }
}
