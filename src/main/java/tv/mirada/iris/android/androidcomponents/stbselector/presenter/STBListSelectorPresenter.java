package tv.mirada.iris.android.androidcomponents.stbselector.presenter;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.DeviceList;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.domain.GetDeviceListUseCase;
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat;

/**
 * STB Selector presenter implementation
 */

public class STBListSelectorPresenter implements GetCurrentDeviceUseCaseCompat.ListenToCurrentDeviceChangesUseCaseDelegate {

    public interface STBSelectorPresenterDelegate {
        /**
         * Shows the list of any available devices to be selected
         * @param devices A list of the available devices
         * @param currentDevice The current device
         */
        public void showDevices(List<Device> devices, STB currentDevice);
    }

    // Use case to get the list of devices
    public final GetDeviceListUseCase deviceListUseCase;

    // comes from onCreateView
    public final STBSelectorPresenterDelegate delegate;

    /**
     * Chooses both the device list source and which current device is reported in refreshDevices.
     */
    public boolean pvrEnabled = false;

    public STBListSelectorPresenter(STBSelectorPresenterDelegate delegate) {
        this.delegate = delegate;
        deviceListUseCase = new GetDeviceListUseCase();
    }

    @Override
    public void onCurrentDeviceChanged(STB previousDevice, STB currentDevice) {

    }

    @Override
    public void onPvrChanged(PVR pvr) {

    }

    /**
     * Refresh the control with information retrieved using GetDeviceListUseCase
     */
    public void refreshDevices() {
        DeviceList deviceList;
        // With PVR enabled the list comes from the use case, otherwise straight from the device
        // repository; both paths may yield null.
        if (pvrEnabled)
            deviceList = deviceListUseCase.getDeviceList();
        else
            deviceList = ((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceList();

        List<Device> devices;
        // A null list or null devices field becomes an empty list, so the delegate always receives
        // a non-null list.
        if (deviceList !=null && deviceList.devices !=null)
            devices = deviceList.devices;
        else
            devices = new ArrayList<Device>();

        // The current device is the PVR when PVR is enabled and the STB otherwise, so it matches
        // the source the list was read from.
        STB currentDevice = pvrEnabled ? ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr() : ((DeviceRepository) AndroidIrisInterface.deviceService).getStb();
        this.delegate.showDevices(devices, currentDevice);
    }


}
