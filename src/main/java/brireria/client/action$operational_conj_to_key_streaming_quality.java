package brireria.client;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * brireria.client.action/operational-conj-to-key-streaming-quality: the streaming quality the player
 * reports is a map of running counters, so only the latest one is kept, under the same path of the
 * state's :operational (update-alive-state keeps the one of the last alive as
 * :streamingQualityPrev, and alive events report the difference).
 */
public final class action$operational_conj_to_key_streaming_quality extends RestFn {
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
        return ((IFn) ASSOC_IN.getRawRoot()).invoke(state, PersistentVector.create(RT.cons(OPERATIONAL, RT.seq(ks))), value);
    }
}
