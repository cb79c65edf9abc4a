package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public final class LruCacheMap {
    /**
     * Access order true moves each accessed entry to the end of iteration.
     */
    public final LinkedHashMap map = new LinkedHashMap(0, 0.75F, true);

    public final Object put(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(obj, "key");
        Intrinsics.checkNotNullParameter(obj2, "value");
        return this.map.put(obj, obj2);
    }
}
