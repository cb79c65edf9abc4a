package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * process "alive-session": while a session is active, adds a session.alive event when the session
 * keep-alive interval (:keepalivesession, in seconds) has passed since :lastSession, or when the
 * session changed from the state given as third argument (the state before update-session); the
 * time of the event becomes the new :lastSession.
 */
public final class action$fn__2385 extends AFunction {
    public static final Keyword SESSION = RT.keyword(null, "session");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Keyword LAST_SESSION = RT.keyword(null, "lastSession");
    public static final Keyword KEEPALIVESESSION = RT.keyword(null, "keepalivesession");
    public static final Var EVENT_ADD = RT.var("brireria.client.event", "add");
    public static final Var SESSION_ALIVE = RT.var("brireria.client.event", "session-alive");

    @Override
    public Object invoke(Object action, Object state) {
        return invoke(action, state, state);
    }

    @Override
    public Object invoke(Object action, Object state, Object previous) {
        Object session = RT.get(state, SESSION);
        if (session == null || session == Boolean.FALSE) {
            return state;
        }
        Object now = RT.get(state, NOW);
        Object lastSession = RT.get(state, LAST_SESSION);
        Object keepalive = RT.get(state, KEEPALIVESESSION);
        boolean due = lastSession == null || keepalive == null
                || Numbers.gte(Numbers.minus(now, lastSession), Numbers.multiply(1000L, keepalive));
        boolean changed = !Util.equiv(session, RT.get(previous, SESSION));
        if (!due && !changed) {
            return state;
        }
        Object added = ((IFn) EVENT_ADD.getRawRoot()).invoke(state, ((IFn) SESSION_ALIVE.getRawRoot()).invoke(state));
        return RT.assoc(added, LAST_SESSION, now);
    }
}
