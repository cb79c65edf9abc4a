/*
 * Android Service base that reports its own lifecycle through a dispatcher, so observers can
 * follow it via getLifecycle. Each service callback forwards the matching lifecycle event to the
 * dispatcher.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleTrackingService extends Service implements rw4 {
    public final ce dispatcher = new ce(this);

    @Override
    public final hw4 getLifecycle() {
        return (sw4) this.dispatcher.c;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Binding counts as a start; returning null means clients cannot bind.
        this.dispatcher.t(fw4.ON_START);
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        // The event goes out before the superclass runs.
        this.dispatcher.t(fw4.ON_CREATE);
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        // ON_STOP is sent before ON_DESTROY, so observers see the stop first.
        this.dispatcher.t(fw4.ON_STOP);
        ce dispatcher = this.dispatcher;
        dispatcher.t(fw4.ON_DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final void onStart(Intent intent, int startId) {
        this.dispatcher.t(fw4.ON_START);
        super.onStart(intent, startId);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sends no event itself; the platform's default onStartCommand calls onStart, which does.
        return super.onStartCommand(intent, flags, startId);
    }
}
