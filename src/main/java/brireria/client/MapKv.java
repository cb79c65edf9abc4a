package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.RT;

/**
 * brireria.client.util/map-kv: applies f to the values of a map, going into nested maps, and keeps
 * the keys.
 */
public final class MapKv extends AFunction {
    @Override
    public Object invoke(Object f, Object coll) {
        if (!(coll instanceof IPersistentMap)) {
            return coll;
        }
        IPersistentMap result = (IPersistentMap) coll;
        for (ISeq entries = RT.seq(coll); entries != null; entries = entries.next()) {
            MapEntry entry = (MapEntry) entries.first();
            Object value = entry.val();
            result = result.assoc(entry.key(), value instanceof IPersistentMap ? invoke(f, value) : ((IFn) f).invoke(value));
        }
        return result;
    }
}
