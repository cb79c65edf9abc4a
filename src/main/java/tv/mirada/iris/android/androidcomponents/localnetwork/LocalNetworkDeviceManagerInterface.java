/*
 * Common contract for the DIAL-backed manager and its fallback: lifecycle calls plus lookup of a
 * discovered device for a given STB.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork;

import android.content.Context;

import tv.mirada.iris.android.androidinterface.model.STB;

public interface LocalNetworkDeviceManagerInterface {

    public boolean hasDevice(STB stb);

    public LocalNetworkDevice getDevice(STB stb);

    public void initialize(Context context);

    public boolean isRunning();

    public void start();

    public void stop();

}
