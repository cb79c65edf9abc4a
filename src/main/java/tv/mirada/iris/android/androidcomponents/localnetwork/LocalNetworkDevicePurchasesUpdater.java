/*
 * Relays a purchases change to set-top boxes. When local discovery is running, each STB in the
 * device service's list that was also found on the local network receives a sync command at its
 * local base URL, sent on its own thread. Otherwise the device service's own onPurchasesChanged
 * handles the change. deviceService must implement both DeviceRepository and the purchases sender,
 * or the casts throw.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork;

import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.DeviceList;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSync;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

public class LocalNetworkDevicePurchasesUpdater implements PurchaseRepository.PurchasesChangedMessageSender {

    @Override
    public final void onPurchasesChanged() {
        Service deviceService = AndroidIrisInterface.deviceService;
        if (LocalNetworkDeviceManager.getInstance().isRunning()) {
            DeviceList devices = ((DeviceRepository) deviceService).getDeviceList();
            if ((devices != null) && (devices.devices != null)) {
                // Devices that are not STBs, or were not discovered locally, are skipped with no
                // fallback to the device service for them.
                for (Device device : (List<Device>) devices.devices) {
                    if (device instanceof STB) {
                        STB stb = (STB) device;
                        if (LocalNetworkDeviceManager.getInstance().hasDevice(stb)) {
                            LocalNetworkDevice localDevice = LocalNetworkDeviceManager.getInstance().getDevice(stb);
                            String baseUrl = localDevice.getBaseUrl();
                            // Only the fourth constructor argument is set to true here; the
                            // recordings updater sets the fifth instead.
                            RemoteCommandSync remoteCommand = new RemoteCommandSync(baseUrl, stb.identityToken, stb.deviceId, true, null, null);
                            // One thread per box, so a slow or unreachable box does not delay the
                            // others or the caller.
                            new PushChangesNotification(remoteCommand, (DeviceRepository) deviceService).start();
                        }
                    }
                }
            }
        } else {
            ((PurchaseRepository.PurchasesChangedMessageSender) deviceService).onPurchasesChanged();
        }
    }

    public static class PushChangesNotification extends Thread {

        public final RemoteCommandSync command;
        public final DeviceRepository repository;

        public PushChangesNotification(RemoteCommandSync command, DeviceRepository repository) {
            this.command = command;
            this.repository = repository;
        }

        @Override
        public final void run() {
            // A failed send is only printed; nothing retries it.
            if ((command != null) && (repository != null)) {
                try {
                    repository.sendRemoteCommand(command);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
