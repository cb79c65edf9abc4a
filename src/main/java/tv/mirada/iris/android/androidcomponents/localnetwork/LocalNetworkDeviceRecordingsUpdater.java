/*
 * Relays a recordings change for one device. When local discovery is running and the device is a
 * PVR-capable STB found on the local network, a sync command with the recordings flag set goes to
 * its local base URL on a separate thread. Otherwise the device service sends the message itself.
 * While discovery runs, a device that is not both STB and PVR, or was not discovered, gets
 * nothing.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork;

import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSync;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

public class LocalNetworkDeviceRecordingsUpdater implements RecordingRepository.RecordingsChangedMessageSender {

    @Override
    public final void sendRecordingsChangedMessage(String deviceId) {
        Service deviceService = AndroidIrisInterface.deviceService;
        if (LocalNetworkDeviceManager.getInstance().isRunning()) {
            // A null result fails the instanceof check, so nothing is sent.
            Device device = ((DeviceRepository) deviceService).findDeviceById(deviceId);
            if ((device instanceof STB) && (device instanceof PVR)) {
                STB stb = (STB) device;
                if (LocalNetworkDeviceManager.getInstance().hasDevice(stb)) {
                    LocalNetworkDevice localDevice = LocalNetworkDeviceManager.getInstance().getDevice(stb);
                    String baseUrl = localDevice.getBaseUrl();
                    // Only the fifth argument is true, marking this as a recordings sync, in
                    // contrast to the purchases updater's fourth.
                    RemoteCommandSync remoteCommand = new RemoteCommandSync(baseUrl, stb.identityToken, stb.deviceId, null, true, null);
                    // The send runs on a new thread so network I/O does not block the caller.
                    new PushChangesNotification(remoteCommand, (DeviceRepository) deviceService).start();
                }
            }
        } else {
            ((RecordingRepository.RecordingsChangedMessageSender) deviceService).sendRecordingsChangedMessage(deviceId);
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
            // Errors from sendRemoteCommand are printed and dropped without retry.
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
