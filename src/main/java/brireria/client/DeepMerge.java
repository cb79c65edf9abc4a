package brireria.client;

import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.RT;
import clojure.lang.RestFn;

/**
 * brireria.client.util/deep-merge: merges maps recursively; where both sides hold maps under a key
 * they are merged in turn, otherwise the later value wins, as with merge.
 */
public final class DeepMerge extends RestFn {
    @Override
    public int getRequiredArity() {
        return 1;
    }

    @Override
    protected Object doInvoke(Object a, Object maps) {
        Object result = a;
        for (ISeq s = RT.seq(maps); s != null; s = s.next()) {
            result = merge(result, s.first());
        }
        return result;
    }

    private static Object merge(Object a, Object b) {
        if (!(a instanceof IPersistentMap) || !(b instanceof IPersistentMap)) {
            // A nil later map leaves the earlier value, like merge.
            return b == null ? a : b;
        }
        IPersistentMap result = (IPersistentMap) a;
        for (ISeq entries = RT.seq(b); entries != null; entries = entries.next()) {
            MapEntry entry = (MapEntry) entries.first();
            Object old = result.valAt(entry.key());
            result = result.assoc(entry.key(), old instanceof IPersistentMap && entry.val() instanceof IPersistentMap ? merge(old, entry.val()) : entry.val());
        }
        return result;
    }
}
