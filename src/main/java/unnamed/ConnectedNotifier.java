/*
 * Tells the session connection that the cast session has connected. It does this only while a
 * connection exists, and a RemoteException ends up as a logged warning.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;

public final class ConnectedNotifier {
    public final CastSessionController owner;

    public ConnectedNotifier(CastSessionController owner) {
        this.owner = owner;
    }

    public final void notifyConnected() {
        CastSessionController owner = this.owner;
        // With no connection there is nothing to notify, so the call does nothing.
        if (owner.connection != null) {
            try {
                RemoteClientHandle remoteClient = owner.remoteClient;
                if (remoteClient != null) {
                    // The remote client is readied before the connection is notified.
                    remoteClient.ensureReady();
                }
                // A parcel obtained from the connection, with a null argument written into it, is
                // passed back to the connection under code 1.
                zza connection = (CastConnection) owner.connection;
                Parcel parcel = connection.zza();
                zzc.zzc(parcel, null);
                connection.zzc(1, parcel);
            } catch (RemoteException e) {
                // The failure is swallowed after logging, so callers never see the exception.
                CastSessionController.logger.warn("Unable to call %s on %s.", "onConnected", SessionConnectionListener.class.getSimpleName());
            }
        }
    }
}
