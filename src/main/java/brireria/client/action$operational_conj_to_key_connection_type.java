package brireria.client;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * brireria.client.action/operational-conj-to-key-connection-type: like operational-conj-to-key, for
 * values that are reported again and again while they stay the same (connection type, licence
 * expiration, tracks): a value is added, as it is, only when it differs from the last one kept, so
 * the vector holds the changes since the last alive.
 */
public final class action$operational_conj_to_key_connection_type extends RestFn {
    public static final Var LAST = RT.var("clojure.core", "last");
    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");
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
        Object last = history == null ? null : ((IFn) LAST.getRawRoot()).invoke(history);
        if (last != null && Util.equiv(last, value)) {
            return state;
        }
        return ((IFn) ASSOC_IN.getRawRoot()).invoke(state, path, RT.conj(history == null ? PersistentVector.EMPTY : (IPersistentCollection) history, value));
    }
}
