/*
 * Wraps a ServiceListener as an EventListener3, passing each event's source name and EventUtils
 * description to onServiceEvent. equals and hashCode delegate to the wrapped listener, so two
 * adapters around equal listeners compare equal.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceListenerAdapter implements EventListener3 {
    public final ServiceListener listener;

    public ServiceListenerAdapter(ServiceListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ServiceListenerAdapter) && Intrinsics.areEqual(this.listener, ((ServiceListenerAdapter) obj).listener);
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }

    @Override // unnamed.EventListener3
    public final void onEvent(ChangeEvent changeEvent) {
        // The event source must be a ServiceBase; any other source type throws ClassCastException
        // here.
        String name = ((ServiceBase) changeEvent.source).name;
        String description = EventUtils.describe(changeEvent);
        this.listener.onServiceEvent(name, description);
    }

    @Override
    public final String toString() {
        return "InternalServiceListener(listener=" + this.listener + ")";
    }
}
