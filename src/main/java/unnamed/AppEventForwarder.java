/*
 * Relays measurement events to a remote listener across a binder call. A RemoteException from the
 * remote side is caught and logged as a warning through the service's scion logger instead of
 * being propagated. If the service has no scion, the failure is dropped with no log.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppEventForwarder implements MeasurementEventListener {
    public final AppMeasurementDynamiteService service;
    public final zzci remoteListener;

    public AppEventForwarder(AppMeasurementDynamiteService service, zzci remoteListener) {
        this.service = service;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onEvent(long timestamp, String origin, String name, Bundle bundle) {
        try {
            // The timestamp moves from first argument to last in the remote call.
            this.remoteListener.zze(origin, name, bundle, timestamp);
        } catch (RemoteException e) {
            MeasurementScion scion = this.service.a;
            if (scion != null) {
                MeasurementLogger logger = scion.logger;
                // The logger is checked as initialized before its warning channel is used.
                MeasurementScion.checkInitialized(logger);
                logger.warning.log(e, "Event listener threw exception");
            }
        }
    }
}
