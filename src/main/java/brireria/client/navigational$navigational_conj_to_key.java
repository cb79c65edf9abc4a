/*
 * Prefixes ks with :nav to build the path, reads what is stored there, conjoins params and writes
 * the result back with assoc-in. ks arrive as the rest args after the two required ones.
 */
package brireria.client;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * brireria.client.navigational/navigational-conj-to-key: adds params to the vector kept at the path
 * ks under the state's :nav (impressions, banner clicks, clicks, scrolls).
 */
public final class navigational$navigational_conj_to_key extends RestFn {
    public static final Keyword NAV = RT.keyword(null, "nav");
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");

    @Override
    public int getRequiredArity() {
        return 2;
    }

    @Override
    protected Object doInvoke(Object state, Object params, Object ks) {
        IPersistentVector path = PersistentVector.create(RT.cons(NAV, RT.seq(ks)));
        Object kept = ((IFn) GET_IN.getRawRoot()).invoke(state, path);
        // A path with nothing stored starts from an empty vector, so the first call yields
        // [params]; an existing collection is conjoined as it is.
        return ((IFn) ASSOC_IN.getRawRoot()).invoke(state, path, RT.conj(kept == null ? PersistentVector.EMPTY : (IPersistentCollection) kept, params));
    }
}
