/*
 * Tracks set-top boxes found by DIAL discovery and ties discovery to network state. getInstance
 * chooses between this class and the Dummy fallback from the DIAL capability flag. initialize must
 * run before start, because it creates the DIAL_Manager that start, getDevices and the lookups
 * use; without it they find nothing. start registers for network changes and begins discovery on
 * Ethernet or Wi-Fi. Losing the connection, or calling stop, deactivates the manager, closes the
 * discovery socket and empties the device table.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.net.DatagramSocket;
import java.util.ArrayList;

import tv.mirada.iris.android.androidcomponents.localnetwork.DIAL.BroadcastDiscoveryClient;
import tv.mirada.iris.android.androidcomponents.localnetwork.DIAL.DIAL_Manager;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.domain.network.NetworkMonitor;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

public class LocalNetworkDeviceManager implements LocalNetworkDeviceManagerInterface, NetworkMonitor.Listener {

    /**
     * Read once when the class loads, so a later capability change does not switch
     * implementations.
     */
    public static final boolean dialSupported = CapabilityDecisions.getDefault().getStbDialConnectionEnabled();
    /**
     * Fallback probe interval of two minutes, used when no Context supplies the resource value.
     */
    public static final int probeIntervalMs = 120000;
    public static final boolean discoveryAllowed = true;
    public static LocalNetworkDeviceManagerInterface instance = null;
    public boolean started = false;
    public DIAL_Manager dialManager = null;
    public final NetworkMonitor networkMonitor;

    /**
     * Created on the first call and reused afterwards.
     */
    public static LocalNetworkDeviceManagerInterface getInstance() {
        if (instance == null) {
            if (dialSupported) {
                instance = new LocalNetworkDeviceManager();
            } else {
                instance = new LocalNetworkDeviceManagerDummy();
            }
        }
        return instance;
    }

    public LocalNetworkDeviceManager() {
        networkMonitor = Assemblers.getNetworkMonitor();
    }

    @Override
    public final boolean hasDevice(STB stb) {
        // A probe carrying only the uuid "uuid:"+vendor is enough, because
        // LocalNetworkDevice.equals compares uuids alone; vendor "abc" matches a discovered device
        // with uuid "uuid:abc".
        LocalNetworkDevice device = new LocalNetworkDevice();
        device.uuid = "uuid:" + stb.vendor;
        return getDevices().contains(device);
    }

    @Override
    public final LocalNetworkDevice getDevice(STB stb) {
        if (hasDevice(stb)) {
            LocalNetworkDevice device = new LocalNetworkDevice();
            device.uuid = "uuid:" + stb.vendor;
            // A second copy is taken after hasDevice, so the device may already be gone; the index
            // check then returns null.
            ArrayList devices = getDevices();
            int index = devices.indexOf(device);
            return index >= 0 ? (LocalNetworkDevice) devices.get(index) : null;
        } else {
            return null;
        }
    }

    @Override
    public final void initialize(Context context) {
        if (discoveryAllowed) {
            if (context != null) {
                // Prefers the probe interval from app resources; with a null Context the
                // two-minute default is used.
                dialManager = new DIAL_Manager(context.getResources().getInteger(R.integer.platform_localnetwork_probe_interval));
            } else {
                dialManager = new DIAL_Manager(probeIntervalMs);
            }
        }
    }

    public final ArrayList getDevices() {
        if (dialManager != null) {
            // Returns a new list on each call; changes to it do not reach the manager's table.
            return new ArrayList(dialManager.devices.values());
        } else {
            return new ArrayList();
        }
    }

    public final void restartDiscovery() {
        if (dialSupported && (dialManager != null)) {
            NetworkMonitor monitor = Assemblers.getNetworkMonitor();
            // Discovery runs only on Ethernet or Wi-Fi; on other connected interfaces, or when
            // disconnected, the call does nothing.
            if (monitor.isConnected() && (monitor.getInterfaceType() == NetworkMonitor.InterfaceType.TYPE_ETHERNET || monitor.getInterfaceType() == NetworkMonitor.InterfaceType.TYPE_WIFI)) {
                dialManager.startDiscovery();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        return ((dialManager != null) && dialManager.active);
    }

    @Override
    public final void onNetworkChanged() {
        // A reconnection restarts discovery only between start and stop; before start, the change
        // is ignored.
        if (networkMonitor.isConnected()) {
            if (started) {
                restartDiscovery();
            }
        } else {
            if (dialManager != null) {
                dialManager.active = false;
                BroadcastDiscoveryClient client = dialManager.discoveryClient;
                if (client != null) {
                    DatagramSocket socket = client.socket;
                    if (socket != null) {
                        // Closing the socket makes the client's blocked receive throw, which ends
                        // its run loop and its sender thread.
                        socket.close();
                    }
                    dialManager.discoveryClient = null;
                }
                dialManager.devices.clear();
            }
        }
    }

    @Override
    public final void start() {
        started = true;
        networkMonitor.addListener(this);
        if (!networkMonitor.isConnected()) {
            // When already offline, the disconnect path runs first so stale state is cleared;
            // restartDiscovery then declines to start.
            onNetworkChanged();
        }
        restartDiscovery();
    }

    @Override
    public final void stop() {
        started = false;
        // Unregistering first keeps a later network change from restarting discovery after stop.
        networkMonitor.removeListener(this);
        if (dialManager != null) {
            dialManager.active = false;
            BroadcastDiscoveryClient client = dialManager.discoveryClient;
            if (client != null) {
                DatagramSocket socket = client.socket;
                if (socket != null) {
                    socket.close();
                }
                dialManager.discoveryClient = null;
            }
            dialManager.devices.clear();
        }
    }

    public interface LocalNetworkDeviceManagerListener {
    }

}
