package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/add: returns a new state with the given event conjed to the event vector,
 * and the time intervals updated from the events, so an event built next measures from it.
 */
public final class event$add extends AFunction {
    public static final Keyword EVENTS = RT.keyword(null, "events");
    public static final Var UPDATE_TIMEINTERVALS = RT.var("brireria.client.event", "update-timeintervals");

    @Override
    public Object invoke(Object state, Object event) {
        Object events = RT.get(state, EVENTS);
        Object added = RT.assoc(state, EVENTS, RT.conj(events == null ? PersistentVector.EMPTY : (IPersistentCollection) events, event));
        return ((IFn) UPDATE_TIMEINTERVALS.getRawRoot()).invoke(added);
    }
}
