package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * process "new-session": closes the active session if there is one (as "stop-session" does), then
 * opens a session built from the params (language, device, user, subscriber...), records its
 * session.start event and its start time as :lastSession. The device of the session is also kept
 * as the state's :device.
 */
public final class action$fn__2382 extends AFunction {
    public static final Keyword ACTION = RT.keyword(null, "action");
    public static final Keyword PARAMS = RT.keyword(null, "params");
    public static final Keyword USER_ACTION = RT.keyword(null, "user-action");
    public static final Keyword SESSION = RT.keyword(null, "session");
    public static final Keyword DEVICE = RT.keyword(null, "device");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Keyword LAST_SESSION = RT.keyword(null, "lastSession");
    public static final Var PROCESS = RT.var("brireria.client.action", "process");
    public static final Var EVENT_SESSION = RT.var("brireria.client.event", "session");
    public static final Var EVENT_ADD = RT.var("brireria.client.event", "add");
    public static final Var SESSION_START = RT.var("brireria.client.event", "session-start");

    @Override
    public Object invoke(Object action, Object state) {
        Object params = RT.get(action, PARAMS);
        Object current = RT.get(state, SESSION);
        if (current != null && current != Boolean.FALSE) {
            state = ((IFn) PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "stop-session", USER_ACTION, RT.get(action, USER_ACTION)), state);
        }
        Object session = ((IFn) EVENT_SESSION.getRawRoot()).invoke(state, params);
        state = RT.assoc(RT.assoc(state, SESSION, session), DEVICE, RT.get(session, DEVICE));
        state = ((IFn) EVENT_ADD.getRawRoot()).invoke(state, ((IFn) SESSION_START.getRawRoot()).invoke(state));
        return RT.assoc(state, LAST_SESSION, RT.get(state, NOW));
    }
}
