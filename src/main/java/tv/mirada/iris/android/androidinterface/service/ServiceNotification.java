/*
 * Immutable pair of the service that raised an event and an integer event type, with a toString
 * for logs.
 */
package tv.mirada.iris.android.androidinterface.service;

public class ServiceNotification {
    public final Service service;
    public final int type;

    public ServiceNotification(Service service, int type) {
        this.service = service;
        this.type = type;
    }

    @Override
    public final String toString() {
        return "ServiceNotification{service=" + this.service + ", type=" + this.type + '}';
    }
}
