/*
 * Wraps a map of JSON values with a per-instance cache; equals, hashCode and toString depend only
 * on the map, never on the cache.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import java.util.Map;

public final class NavigableJson {
    /**
     * Shared instance backed by a single empty map.
     */
    public static final NavigableJson EMPTY = new NavigableJson(EmptyMapHolder.EMPTY_MAP);
    public final Map values;
    /**
     * Starts empty for each instance and is left out of equality and hashing, so two wrappers of
     * equal maps stay equal.
     */
    public final HashMap cache;

    public NavigableJson(Map map) {
        this.values = map;
        this.cache = new HashMap();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigableJson)) {
            return false;
        }
        NavigableJson navigableJson = (NavigableJson) obj;
        // Null-safe map comparison, so two instances wrapping null maps are equal.
        return Intrinsics.areEqual(this.values, navigableJson.values);
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "NavigableJson(" + values + ")";
    }
}
