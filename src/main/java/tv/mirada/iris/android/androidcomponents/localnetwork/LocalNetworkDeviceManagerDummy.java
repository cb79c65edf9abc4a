/*
 * Stands in when DIAL is disabled. Every STB with a MAC address counts as present, and getDevice
 * returns a device named by that MAC with an empty location, so its getBaseUrl yields the MAC
 * itself. Lifecycle calls do nothing and isRunning stays false.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork;

import android.content.Context;
import android.text.TextUtils;

import tv.mirada.iris.android.androidinterface.model.STB;

public class LocalNetworkDeviceManagerDummy implements LocalNetworkDeviceManagerInterface {

    @Override
    public final boolean hasDevice(STB stb) {
        return !TextUtils.isEmpty(stb.macAddress);
    }

    @Override
    public final LocalNetworkDevice getDevice(STB stb) {
        LocalNetworkDevice device = new LocalNetworkDevice();
        device.uuid = "uuid:" + stb.vendor;
        device.name = stb.macAddress;
        return device;
    }

    @Override
    public final void initialize(Context context) {
        return;
    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final void start() {
        return;
    }

    @Override
    public final void stop() {
        return;
    }

}
