package brireria.client;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * brireria.client.action/operational-conj-to-key: when params hold a value at the path ks, adds it,
 * stamped with the state's :now as :time, to the history kept at the same path under the state's
 * :operational (the compute-* functions turn these timed entries into durations).
 */
public final class action$operational_conj_to_key extends RestFn {
    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Keyword TIME = RT.keyword(null, "time");
    public static final Keyword VALUE = RT.keyword(null, "value");
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");

    @Override
    public int getRequiredArity() {
        return 2;
    }

    @Override
    protected Object doInvoke(Object state, Object params, Object ks) {
        Object value = ((IFn) GET_IN.getRawRoot()).invoke(params, PersistentVector.create(RT.seq(ks)));
        if (value == null) {
            return state;
        }
        IPersistentVector path = PersistentVector.create(RT.cons(OPERATIONAL, RT.seq(ks)));
        Object history = ((IFn) GET_IN.getRawRoot()).invoke(state, path);
        Object entry = stamp(value, RT.get(state, NOW));
        return ((IFn) ASSOC_IN.getRawRoot()).invoke(state, path, RT.conj(history == null ? PersistentVector.EMPTY : (IPersistentCollection) history, entry));
    }

    static Object stamp(Object value, Object now) {
        return value instanceof IPersistentMap ? RT.assoc(value, TIME, now) : RT.map(VALUE, value, TIME, now);
    }
}
