package brireria.client;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;

/**
 * brireria.client.navigational/map-values: applies f, with any further args, to the value of each
 * of keys that m holds.
 */
public final class navigational$map_values extends RestFn {
    @Override
    public int getRequiredArity() {
        return 3;
    }

    @Override
    protected Object doInvoke(Object m, Object keys, Object f, Object args) {
        for (ISeq s = RT.seq(keys); s != null; s = s.next()) {
            Object k = s.first();
            if (RT.contains(m, k) == Boolean.TRUE) {
                m = RT.assoc(m, k, ((IFn) f).applyTo(RT.cons(RT.get(m, k), RT.seq(args))));
            }
        }
        return m;
    }
}
