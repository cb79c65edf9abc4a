/*
 * Passes each received broadcast on to every registered listener, along with the receiver's
 * context. The listeners are kept in one static list that all instances share, so a registration
 * outlives any single receiver object.
 */
package com.lanlaza.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Duplicates are allowed, and each removeListener call drops one occurrence.
     */
    private static List<NetworkListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        for (NetworkListener listener : listeners) {
            listener.onNetworkStateChanged(context);
        }
    }

    public static void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public interface NetworkListener {
        void onNetworkStateChanged(Context context);
    }
}
