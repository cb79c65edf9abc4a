/*
 * Wraps an int registration flag; isRegistered() returns true only when the flag equals exactly 1,
 * and the default of 0 reads as false.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class WatchlistStatus {
    private int isRegistered = 0;

    public boolean isRegistered() {
        if (isRegistered != 1) {
            return false;
        }

        return true;
    }
}
