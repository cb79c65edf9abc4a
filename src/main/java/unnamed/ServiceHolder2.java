package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;

/**
 * Process-wide holder of the application services, which the application registers at start
 * (the profile gateway and the named services), and, per instance, a holder of one role chosen by
 * its type: type 2 builds a navigation event.
 */
public final class ServiceHolder2 {
    /** The profile gateway, set by the application at start. */
    public static volatile Gateway gateway;

    /** The named services ("ProfileService", "IrisNotificationsService", ...), by name. */
    public static final ConcurrentHashMap<String, ApplicationLifecycleObserver> services = new ConcurrentHashMap<>();

    public final int type;
    public NavigationEventBuilder builder;

    public ServiceHolder2() {
        this(0);
    }

    public ServiceHolder2(int type) {
        this.type = type;
        if (type == 2) {
            this.builder = new NavigationEventBuilder();
        }
    }

    public static Gateway getGateway() {
        Gateway current = gateway;
        if (current == null) {
            throw new IllegalStateException("The profile gateway has not been set");
        }
        return current;
    }

    public static void registerService(ApplicationLifecycleObserver service) {
        services.put(service.name, service);
    }

    /**
     * Throws when no service of that name was registered, since the callers add and remove
     * listeners on it at once.
     */
    public static ApplicationLifecycleObserver getService(String name) {
        ApplicationLifecycleObserver service = services.get(name);
        if (service == null) {
            throw new IllegalStateException("No service registered as " + name);
        }
        return service;
    }

    /** Sets one field of the event being built; a null value removes the field. */
    public final void putSetting(EventField field, Object value) {
        NavigationAttribute attribute = NavigationAttribute.valueOf(field.name());
        if (value != null) {
            builder.event.setAttribute(attribute, value);
        } else {
            builder.event.attributes.remove(attribute);
        }
    }

    public final void setRootFlag(boolean root) {
        builder.setRoot(root);
    }

    /** Hands out the event built so far; later settings go into a fresh event. */
    public final NavigationEvent takeState() {
        return builder.build();
    }

    public final NavigationEvent build() {
        return takeState();
    }
}
