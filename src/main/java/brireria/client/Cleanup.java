/*
 * Drops every key whose value is nil from a persistent map, and returns nil for nil input.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.RT;

/**
 * brireria.client.util/cleanup: the given map with every key whose value is nil removed.
 */
public final class Cleanup extends AFunction {
    @Override
    public Object invoke(Object m) {
        if (m == null) {
            return null;
        }
        IPersistentMap result = (IPersistentMap) m;
        // Walks the original m, so removals never disturb the iteration; when no value is nil, m
        // itself is returned.
        for (ISeq entries = RT.seq(m); entries != null; entries = entries.next()) {
            MapEntry entry = (MapEntry) entries.first();
            if (entry.val() == null) {
                result = result.without(entry.key());
            }
        }
        return result;
    }
}
