package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/key-reducer-with: a reducer that, invoked with a collection, folds it
 * into a map with op, which takes the map so far and one element and implements the merge logic
 * (for fields derived from several fields).
 */
public final class operational$key_reducer_with extends AFunction {
    public static final Var REDUCE = RT.var("clojure.core", "reduce");

    @Override
    public Object invoke(final Object op) {
        return new AFunction() {
            @Override
            public Object invoke(Object coll) {
                return ((IFn) REDUCE.getRawRoot()).invoke(op, PersistentArrayMap.EMPTY, coll);
            }
        };
    }
}
