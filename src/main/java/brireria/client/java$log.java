package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.java/log: registers a Java action map ({"action" name, "params" {...}}) through
 * the client, and returns what the core's log returns, the newline-joined JSON of the events the
 * action produced.
 */
public final class java$log extends AFunction {
    public static final Var MASSAGE_INPUT = RT.var("brireria.client.util", "massage-input");
    public static final Var CORE_LOG = RT.var("brireria.client.core", "log");

    @Override
    public Object invoke(Object client, Object action) {
        return ((IFn) CORE_LOG.getRawRoot()).invoke(client, ((IFn) MASSAGE_INPUT.getRawRoot()).invoke(action));
    }
}
