/*
 * A two-argument step that ends the active session in a state map. It settles on a device status,
 * taken from the event's [:params :status] when present and from the state's [:device :status]
 * otherwise, and writes it both to the device and into the session. It then stops playback through
 * action/process with the event's user-action. If a session still exists after that, it adds a
 * session-stop event and removes :session.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class SessionStop extends AFunction {
    public final static Var NOT = RT.var("clojure.core", "not");
    public final static Var IS_NIL = RT.var("clojure.core", "nil?");
    public final static Var GET_IN = RT.var("clojure.core", "get-in");
    public final static Keyword PARAMS = RT.keyword((String)null, "params");
    public final static Keyword STATUS = RT.keyword((String)null, "status");
    public final static AFn PARAMS_STATUS_CHECK_PATH = (AFn)(RT.vector(PARAMS, STATUS));
    public final static AFn PARAMS_STATUS_PATH = (AFn)(RT.vector(PARAMS, STATUS));
    public final static Keyword DEVICE = RT.keyword((String)null, "device");
    public final static AFn DEVICE_STATUS_PATH = (AFn)(RT.vector(DEVICE, STATUS));
    public final static Keyword SESSION = RT.keyword((String)null, "session");
    public final static Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public final static AFn DEVICE_STATUS_UPDATE_PATH = (AFn)(RT.vector(DEVICE, STATUS));
    public final static AFn SESSION_DEVICE_STATUS_PATH = (AFn)(RT.vector(SESSION, DEVICE, STATUS));
    public final static Var PROCESS = RT.var("brireria.client.action", "process");
    public final static Keyword ACTION = RT.keyword((String)null, "action");
    public final static Keyword USER_ACTION = RT.keyword((String)null, "user-action");
    public final static Var DISSOC = RT.var("clojure.core", "dissoc");
    public final static Var EVENT_ADD = RT.var("brireria.client.event", "add");
    public final static Var SESSION_STOP = RT.var("brireria.client.event", "session-stop");
    static final KeywordLookupSite sessionSite = new KeywordLookupSite(SESSION);
    static ILookupThunk sessionThunk = sessionSite;
    static final KeywordLookupSite userActionSite = new KeywordLookupSite(USER_ACTION);
    static ILookupThunk userActionThunk = userActionSite;
    static final KeywordLookupSite remainingSessionSite = new KeywordLookupSite(SESSION);
    static ILookupThunk remainingSessionThunk = remainingSessionSite;

    @Override
    public Object invoke(Object event, Object state) {
        boolean has_status_QMARK_ = RT.booleanCast(((IFn)NOT.getRawRoot()).invoke(Util.identical(((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_STATUS_CHECK_PATH)), null)));
        // Presence means non-nil, so a false status in the event still wins over the stored one.
        // With no event status and [:device :status] "on", the status is "on".
        final Object status = ((has_status_QMARK_ != false)?((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_STATUS_PATH)):((IFn)GET_IN.getRawRoot()).invoke(state, (DEVICE_STATUS_PATH)));
        // the status is stored only when it is known and a session is active
        Object storeStatus = ((IFn)NOT.getRawRoot()).invoke(Util.identical(status, null));
        if(storeStatus != null && storeStatus != Boolean.FALSE) {
            ILookupThunk sessionLookup = sessionThunk;
            storeStatus = sessionLookup.get(state);
            if(sessionLookup == storeStatus)
                storeStatus = (sessionThunk = sessionSite.fault(state)).get(state);
        }
        if(storeStatus != null && storeStatus != Boolean.FALSE) {
            // Both paths get the same value, so [:device :status] and [:session :device :status]
            // agree afterwards. With no :session neither is written, even if the event had a
            // status.
            state = ((IFn)ASSOC_IN.getRawRoot()).invoke(((IFn)ASSOC_IN.getRawRoot()).invoke(state, (DEVICE_STATUS_UPDATE_PATH), status), (SESSION_DEVICE_STATUS_PATH), status);
        }
        ILookupThunk userActionLookup = userActionThunk;
        Object userAction = userActionLookup.get(event);
        if(userActionLookup == userAction)
            userAction = (userActionThunk = userActionSite.fault(event)).get(event);
        // Playback is stopped whether or not a status was stored or a session exists.
        state = ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "stop-playback", USER_ACTION, userAction), state);
        ILookupThunk remainingSessionLookup = remainingSessionThunk;
        // :session is read again, through its own lookup site, from the state returned by
        // action/process. The stop event therefore depends on the session present after playback
        // stops, not before.
        Object session = remainingSessionLookup.get(state);
        if(remainingSessionLookup == session)
            session = (remainingSessionThunk = remainingSessionSite.fault(state)).get(state);
        if(session != null && session != Boolean.FALSE) {
            // The stop event is built while :session is still in place, and the key is removed
            // only afterwards.
            Object event2 = ((IFn)EVENT_ADD.getRawRoot()).invoke(state, ((IFn)SESSION_STOP.getRawRoot()).invoke(state));
            state = ((IFn)DISSOC.getRawRoot()).invoke(event2, (SESSION));
        }
        return state;
    }

    /**
     * Indices 0 to 2 map to the first session, user-action and later session thunks; other indices
     * are ignored.
     */
    public void swapThunk(int i, ILookupThunk t) {
        switch(i) {
            case 0:
            sessionThunk = t;
            break;
            case 1:
            userActionThunk = t;
            break;
            case 2:
            remainingSessionThunk = t;
            break;
        }
    }
}
