/*
 * Tracks the active set-top box and reports changes to a delegate on the Android main thread.
 * resolveCurrentDevice returns the repository's active STB. When none is set, it falls back to the
 * first entry of the device list, but only if that entry is an STB, and makes it active.
 * onServiceNotification reacts only to type 400 notifications from the device service. It posts
 * work to a main-looper handler, which reads the new STB and PVR, passes the previous and new
 * devices to the delegate, and then stores the new one in currentDevice.
 */
package tv.mirada.iris.domain.devices;

import android.os.Handler;
import android.os.Looper;

import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;

public class GetCurrentDeviceUseCaseCompat implements ServiceListener {
    public final ListenToCurrentDeviceChangesUseCaseDelegate delegate;
    /**
     * STB seen when the last type 400 notification was handled. It starts null, so the first
     * change callback reports null as the previous device.
     */
    public STB currentDevice;
    public final Handler handler;

    public boolean listening = false;

    public GetCurrentDeviceUseCaseCompat(ListenToCurrentDeviceChangesUseCaseDelegate delegate) {
        this.delegate = delegate;
        // Bound to the main looper, so delegate callbacks and writes to currentDevice run on the
        // UI thread whichever thread sent the notification.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static STB resolveCurrentDevice() {
        STB stb = ((DeviceRepository) AndroidIrisInterface.deviceService).getStb();
        // The device list is consulted only when no STB is active yet.
        if (stb == null) {
            if (((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceList() != null) {
                if (((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceList().devices != null) {
                    if (((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceList().devices.size() > 0) {
                        Device device = (Device) ((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceList().devices.get(0);
                        // Only the first device is examined. If it is not an STB, null is returned
                        // even when a later entry is one.
                        if (device instanceof STB) {
                            stb = (STB) device;
                            ((DeviceRepository) AndroidIrisInterface.deviceService).setActiveStb(stb);
                        }
                    }
                }
            }
        }

        return stb;
    }

    @Override
    public final void onServiceNotification(final ServiceNotification notification) {
        if (notification.service == AndroidIrisInterface.deviceService) {
            switch (notification.type) {
                case 400:
                    // The new STB is read when the runnable runs, not when the notification
                    // arrives, so it reflects the repository state at that moment.
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            final STB device = ((DeviceRepository) AndroidIrisInterface.deviceService).getStb();
                            if (delegate != null) {
                                delegate.onCurrentDeviceChanged(currentDevice, device);

                                final PVR pvr = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
                                delegate.onPvrChanged(pvr);
                            }

                            // Updated even when there is no delegate, so a later delegate call
                            // still receives the right previous device.
                            currentDevice = device;
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

    public interface ListenToCurrentDeviceChangesUseCaseDelegate {
        void onCurrentDeviceChanged(STB previousDevice, STB currentDevice);
        void onPvrChanged(PVR pvr);
    }
}
