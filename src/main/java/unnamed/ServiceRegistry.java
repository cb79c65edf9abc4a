/*
 * Loads ServiceProvider implementations once, in the static initializer, using ServiceProvider's
 * own class loader.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.ServiceLoader;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        ServiceLoader serviceLoader = ServiceLoader.load(ServiceProvider.class, ServiceProvider.class.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(serviceLoader, "load(...)");
        // services holds CollectionUtils.toList of the loader and is set once, at class
        // initialization.
        services = CollectionUtils.toList(serviceLoader);
    }
}
