package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;

/**
 * brireria.client.action/update-in-if-present: applies f to the value of every key of ks that m
 * holds; keys m does not hold stay absent.
 */
public final class action$update_in_if_present extends AFunction {
    @Override
    public Object invoke(Object m, Object ks, Object f) {
        for (ISeq s = RT.seq(ks); s != null; s = s.next()) {
            Object k = s.first();
            if (RT.contains(m, k) == Boolean.TRUE) {
                m = RT.assoc(m, k, ((IFn) f).invoke(RT.get(m, k)));
            }
        }
        return m;
    }
}
