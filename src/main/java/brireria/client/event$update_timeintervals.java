package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/update-timeintervals: returns the state with the checkpoints of its
 * :timeintervals (per module) updated from the events stored in it, in order.
 */
public final class event$update_timeintervals extends AFunction {
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Keyword EVENTS = RT.keyword(null, "events");
    public static final Keyword TIMEINTERVALS = RT.keyword(null, "timeintervals");
    public static final Var REDUCE = RT.var("clojure.core", "reduce");

    @Override
    public Object invoke(Object state) {
        Object timeintervals = RT.get(state, TIMEINTERVALS);
        Object updated = ((IFn) REDUCE.getRawRoot()).invoke(new event$update_timeintervals$f__2328(state, RT.get(state, NOW)),
                timeintervals == null ? PersistentArrayMap.EMPTY : timeintervals, RT.get(state, EVENTS));
        return RT.assoc(state, TIMEINTERVALS, updated);
    }
}
