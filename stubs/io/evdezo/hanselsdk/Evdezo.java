/*
 * Stand-in for the entry class of the Evdezo (Hansel) SDK, io.evdezo.hanselsdk.Evdezo, whose core
 * no registry serves. It keeps the user id and attributes in memory for the process and records
 * the test-device pairing link; no server is contacted. Only the members the app calls are here.
 */
package io.evdezo.hanselsdk;

import android.util.Log;

public final class Evdezo {
    private static final String TAG = "Evdezo";
    private static final EvdezoUser USER = new EvdezoUser();
    private static volatile String pairedTestDeviceLink;

    private Evdezo() {
    }

    /** The SDK's user: its id and attributes. */
    public static EvdezoUser getUser() {
        return USER;
    }

    /**
     * Pairs this device as a test device when the launch link is an Evdezo pairing link (it holds
     * "evdezo" or "hansel"); any other link, or none, is ignored.
     */
    public static void pairTestDevice(String dataString) {
        if (dataString == null || dataString.length() == 0) {
            return;
        }
        String lower = dataString.toLowerCase();
        if (lower.contains("evdezo") || lower.contains("hansel")) {
            pairedTestDeviceLink = dataString;
            Log.d(TAG, "test device paired: " + dataString);
        }
    }

    /** The pairing link this device was paired with, or null. */
    public static String getPairedTestDeviceLink() {
        return pairedTestDeviceLink;
    }
}
