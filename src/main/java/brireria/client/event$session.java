package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/session: creates a session object from the params of a new-session action
 * (language, user, subscriber...) and the state: its :device is the state's device merged with the
 * one in the params, carrying the params' :status; nil entries are left out.
 */
public final class event$session extends AFunction {
    public static final Keyword DEVICE = RT.keyword(null, "device");
    public static final Keyword STATUS = RT.keyword(null, "status");
    public static final Var MERGE = RT.var("clojure.core", "merge");
    public static final Var CLEANUP = RT.var("brireria.client.util", "cleanup");

    @Override
    public Object invoke(Object state, Object params) {
        Object device = ((IFn) MERGE.getRawRoot()).invoke(RT.get(state, DEVICE), RT.get(params, DEVICE));
        Object status = RT.get(params, STATUS);
        if (status != null) {
            device = RT.assoc(device, STATUS, status);
        }
        Object session = RT.assoc(RT.dissoc(params, STATUS), DEVICE, device);
        return ((IFn) CLEANUP.getRawRoot()).invoke(session);
    }
}
