/*
 * Tracks the device's connectivity through ConnectivityManager for the tracker registry.
 * startTracking and stopTracking register and unregister one shared default-network callback.
 * readState builds a four-flag gy5 snapshot from the active network's info and capabilities.
 * Registration and lookup failures are logged rather than thrown, so callers continue working with
 * whatever state was read.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class NetworkStateTracker extends ConstraintTrackerRegistry {
    public static final int DEFAULT_FLAG = 0;

    static {
        CompanionHelper.initLogger("NetworkStateTracker");
    }
    public final ConnectivityManager connectivityManager;
    public final ConnectivityCallback networkCallback;

    public NetworkStateTracker(Context context, q29 taskExecutor) {
        super(context, taskExecutor);
        // The cast requires the connectivity system service to be a ConnectivityManager, because
        // every later method calls it directly.
        Object systemService = this.context.getSystemService("connectivity");
        this.connectivityManager = (ConnectivityManager) systemService;
        // One callback instance is reused, so unregisterNetworkCallback receives the same object
        // that was registered.
        this.networkCallback = new ConnectivityCallback(this, 0);
    }

    @Override
    public final Object readState() {
        return getNetworkState();
    }

    @Override
    public final void startTracking() {
        try {
            AsyncLogger logger = CompanionHelper.getLogger();
            logger.debug();
            // An IllegalArgumentException or SecurityException here is logged and swallowed, so
            // tracking simply does not start.
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            CompanionHelper.getLogger().error(e);
        }
    }

    @Override
    public final void stopTracking() {
        try {
            AsyncLogger logger = CompanionHelper.getLogger();
            logger.debug();
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            CompanionHelper.getLogger().error(e);
        }
    }

    public final gy5 getNetworkState() {
        ConnectivityManager cm = this.connectivityManager;
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        // Stays false when the capability lookup throws a SecurityException or returns no
        // capabilities.
        boolean isValidated = false;
        try {
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
            // True only if the active network's capabilities include capability 16.
            isValidated = networkCapabilities != null && networkCapabilities.hasCapability(16);
        } catch (SecurityException e) {
            CompanionHelper.getLogger().error(e);
        }
        // Last flag is true only for an active network that is not roaming.
        return new gy5(isConnected, isValidated, NetworkUtils.a(cm), (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) ? false : true);
    }
}
