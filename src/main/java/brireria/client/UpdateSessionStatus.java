/*
 * A two-argument step that hands the event's status to the update-session action and returns
 * whatever action/process yields.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateSessionStatus extends AFunction {
    public final static Keyword DEVICE = RT.keyword((String)null, "device");
    public final static Keyword STATUS = RT.keyword((String)null, "status");
    public final static Var GET_IN = RT.var("clojure.core", "get-in");
    public final static Keyword PARAMS = RT.keyword((String)null, "params");
    public final static AFn PARAMS_STATUS_PATH = (AFn)(RT.vector(PARAMS, STATUS));
    public final static Var PROCESS = RT.var("brireria.client.action", "process");
    public final static Keyword ACTION = RT.keyword((String)null, "action");

    @Override
    public Object invoke(Object event, Object state) {
        // The status is nested as {:device {:status s}}. For event params {:status "on"} the
        // action gets {:device {:status "on"}}, and a missing status still yields {:device
        // {:status nil}}.
        IPersistentMap params = RT.mapUniqueKeys(DEVICE, RT.mapUniqueKeys(STATUS, ((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_STATUS_PATH))));
        return ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "update-session", PARAMS, params), state);
    }
}
