package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/reducer-merge-with: a function of a collection of maps that merges
 * them with op, as merge-with does (op max gives the largest value of each key).
 */
public final class operational$reducer_merge_with extends AFunction {
    public static final Var MERGE_WITH = RT.var("clojure.core", "merge-with");

    @Override
    public Object invoke(final Object op) {
        return new AFunction() {
            @Override
            public Object invoke(Object coll) {
                return ((IFn) MERGE_WITH.getRawRoot()).applyTo(RT.cons(op, RT.seq(coll)));
            }
        };
    }
}
