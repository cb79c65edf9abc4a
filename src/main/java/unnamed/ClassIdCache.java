package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maintains mappings from Kotlin classes to integer ids.
 */
public final class ClassIdCache {
    /**
     * Keys are qualified class names; values are the Integer ids.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final AtomicInteger nextId = new AtomicInteger(0);

    /**
     * Wraps the given list, using the shared empty instance when the list is empty.
     */
    public static ValueList fromList(List list) {
        // Empty lists all share ValueList.EMPTY, so none is allocated for them.
        return list.isEmpty() ? ValueList.EMPTY : new ValueList(list);
    }

    /**
     * Returns the id stored for the qualified name of the given Kotlin class, computing and
     * storing one if there is none yet.
     *
     * @param kClass the class to look up
     * @return the id for the given Kotlin class
     */
    public final int idFor(ElementsSource kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        ConcurrentHashMap map = this.cache;
        String r = kClass.getQualifiedName();
        Intrinsics.checkNotNull(r);
        // A new allocator is built on every call, even when the id is already cached.
        IdAllocator allocator = new IdAllocator(this, 20);

        Intrinsics.checkNotNullParameter(map, "<this>");
        // The first read takes no lock; only a miss synchronizes.
        Integer v = (Integer) map.get(r);
        if (v == null) {
            synchronized (map) {
                // Read again under the lock so two threads that both missed cannot both allocate;
                // through this method the allocator runs at most once per name.
                v = (Integer) map.get(r);
                if (v == null) {
                    Integer answer = (Integer) allocator.invoke(r);
                    map.putIfAbsent(r, answer.intValue());
                    v = answer;
                }
                Intrinsics.checkNotNullExpressionValue(v, "this[key] ?: compute(key\u2026is.putIfAbsent(key, it) }");
                return v.intValue();
            }
        }
        return v.intValue();
    }
}
