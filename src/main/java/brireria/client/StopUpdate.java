/*
 * Passes its single argument to the root value of the alive-event var and returns that result
 * unchanged.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Maps a correlation id to whatever brireria.client.operational/alive-event returns for it.
 */
public final class StopUpdate extends AFunction {
    public static final Var ALIVE_EVENT =
        RT.var("brireria.client.operational", "alive-event");

    @Override
    public Object invoke(Object correlation_id) {
        // The var is dereferenced on every call.
        return ((IFn)(ALIVE_EVENT
                          .getRawRoot())).invoke(correlation_id);
    }
}
