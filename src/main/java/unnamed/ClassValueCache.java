/*
 * Keeps one value per Class key in a ConcurrentHashMap and asks the factory callback to build a
 * value only when the key has none. getOrCreate takes no lock and relies on the map's atomic
 * putIfAbsent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one value per class, created by the factory on first request.
 */
public final class ClassValueCache extends AbstractCache {

    public final Callback1 factory;

    public final ConcurrentHashMap cache;

    public ClassValueCache(Provider factory) {
        this.factory = factory;
        this.cache = new ConcurrentHashMap();
    }

    public final Object getOrCreate(Class key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ConcurrentHashMap map = cache;
        Object op = map.get(key);
        if (op == null) {
            op = factory.invoke(key);
            // Two threads may both miss and both run the factory. putIfAbsent keeps the first
            // value stored and returns it to the other thread, so every caller for one key gets
            // the same object.
            Object existing = map.putIfAbsent(key, op);
            if (existing != null) {
                op = existing;
            }
        }
        return op;
    }
}
