/*
 * Wraps an access-ordered LinkedHashMap, so iteration runs least recently used first; put rejects
 * null keys or values and returns the value it replaced.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public final class LruCacheMap {
    public final LinkedHashMap map = new LinkedHashMap(0, 0.75F, true);

    public final Object put(Object key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return this.map.put(key, value);
    }
}
