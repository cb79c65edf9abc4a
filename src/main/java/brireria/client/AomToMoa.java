package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * brireria.client.util/aom->moa: array of maps to map of arrays, [{:a 1 :b 2} {:a 10}] to
 * {:a [1 10], :b [2]}; missing keys are skipped, not padded.
 */
public final class AomToMoa extends AFunction {
    @Override
    public Object invoke(Object aom) {
        IPersistentMap result = PersistentArrayMap.EMPTY;
        for (ISeq maps = RT.seq(aom); maps != null; maps = maps.next()) {
            for (ISeq entries = RT.seq(maps.first()); entries != null; entries = entries.next()) {
                MapEntry entry = (MapEntry) entries.first();
                IPersistentVector values = (IPersistentVector) result.valAt(entry.key(), PersistentVector.EMPTY);
                result = result.assoc(entry.key(), values.cons(entry.val()));
            }
        }
        return result;
    }
}
