/*
 * A two-argument step that restarts the active session inside a state map, driven by an event map.
 * It requires a :session and copies any status from the event onto the device. It then stops
 * playback through action/process, adds a session-stop event for the old session, installs the
 * event's profile and adds a session-start event, and stamps :lastSession with :now. If the event
 * carries an error, the new session is stopped and removed at once; :reason is dropped from the
 * result in every case.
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

public final class SessionStart extends AFunction {
    public final static Var NOT = RT.var("clojure.core", "not");
    public final static Keyword SESSION = RT.keyword((String)null, "session");
    public final static Var UTIL_ERROR = RT.var("brireria.client.util", "error");
    public final static Keyword LAST_SESSION = RT.keyword((String)null, "lastSession");
    public final static Var IS_NIL = RT.var("clojure.core", "nil?");
    public final static Var GET_IN = RT.var("clojure.core", "get-in");
    public final static Keyword PARAMS = RT.keyword((String)null, "params");
    public final static Keyword STATUS = RT.keyword((String)null, "status");
    public final static AFn PARAMS_STATUS_CHECK_PATH = (AFn)(RT.vector(PARAMS, STATUS));
    public final static Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public final static Keyword DEVICE = RT.keyword((String)null, "device");
    public final static AFn DEVICE_STATUS_PATH = (AFn)(RT.vector(DEVICE, STATUS));
    public final static AFn PARAMS_STATUS_PATH = (AFn)(RT.vector(PARAMS, STATUS));
    public final static Var PROCESS = RT.var("brireria.client.action", "process");
    public final static Keyword ACTION = RT.keyword((String)null, "action");
    public final static Keyword USER_ACTION = RT.keyword((String)null, "user-action");
    public final static Var EVENT_ADD = RT.var("brireria.client.event", "add");
    public final static Var SESSION_STOP = RT.var("brireria.client.event", "session-stop");
    public final static Keyword SUBSCRIBER = RT.keyword((String)null, "subscriber");
    public final static Keyword PROFILE = RT.keyword((String)null, "profile");
    public final static AFn SESSION_PROFILE_PATH = (AFn)(RT.vector(SESSION, SUBSCRIBER, PROFILE));
    public final static AFn PARAMS_PROFILE_PATH = (AFn)(RT.vector(PARAMS, PROFILE));
    public final static Var SESSION_START = RT.var("brireria.client.event", "session-start");
    public final static Var ASSOC = RT.var("clojure.core", "assoc");
    public final static Keyword NOW = RT.keyword((String)null, "now");
    public final static Keyword ERROR = RT.keyword((String)null, "error");
    public final static AFn PARAMS_ERROR_PATH = (AFn)(RT.vector(PARAMS, ERROR));
    public final static Var DISSOC = RT.var("clojure.core", "dissoc");
    public final static Keyword REASON = RT.keyword((String)null, "reason");
    static final KeywordLookupSite sessionSite = new KeywordLookupSite(SESSION);
    static ILookupThunk sessionThunk = sessionSite;
    static final KeywordLookupSite lastSessionSite = new KeywordLookupSite(LAST_SESSION);
    static ILookupThunk lastSessionThunk = lastSessionSite;
    static final KeywordLookupSite userActionSite = new KeywordLookupSite(USER_ACTION);
    static ILookupThunk userActionThunk = userActionSite;
    static final KeywordLookupSite nowSite = new KeywordLookupSite(NOW);
    static ILookupThunk nowThunk = nowSite;

    @Override
    public Object invoke(Object event, Object state) {
        ILookupThunk sessionLookup = sessionThunk;
        Object session = sessionLookup.get(state);
        if(sessionLookup == session)
            session = (sessionThunk = sessionSite.fault(state)).get(state);
        Object no_session_QMARK_ = ((IFn)NOT.getRawRoot()).invoke(session);
        // A missing or false :session triggers util/error, but its result is discarded and nothing
        // here returns early.
        if(no_session_QMARK_ != null && no_session_QMARK_ != Boolean.FALSE)
            ((IFn)UTIL_ERROR.getRawRoot()).invoke("There's no active session.");
        // the last session is looked up but its value is not used
        ILookupThunk lastSessionLookup = lastSessionThunk;
        if(lastSessionLookup == lastSessionLookup.get(state))
            (lastSessionThunk = lastSessionSite.fault(state)).get(state);
        // Only a nil status counts as absent, so a false status is still copied into [:device
        // :status].
        Object has_status_QMARK_ = ((IFn)NOT.getRawRoot()).invoke(Util.identical(((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_STATUS_CHECK_PATH)), null));
        Object state1;
        if(has_status_QMARK_ != null && has_status_QMARK_ != Boolean.FALSE)
            state1 = ((IFn)ASSOC_IN.getRawRoot()).invoke(state, (DEVICE_STATUS_PATH), ((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_STATUS_PATH)));
        else
            state1 = state;
        // user-action is read from the event, not the state, and passed to the stop-playback
        // action; a missing key gives nil.
        ILookupThunk userActionLookup = userActionThunk;
        Object userAction = userActionLookup.get(event);
        if(userActionLookup == userAction)
            userAction = (userActionThunk = userActionSite.fault(event)).get(event);
        // From here on, state and state1 swap roles. Each step reads the value the previous one
        // produced, so reordering the steps changes which state each event is built from.
        state = ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "stop-playback", USER_ACTION, userAction), state1);
        // The stop event is built before the profile is replaced, so it describes the session as
        // it was.
        state1 = ((IFn)EVENT_ADD.getRawRoot()).invoke(state, ((IFn)SESSION_STOP.getRawRoot()).invoke(state));
        state1 = ((IFn)ASSOC_IN.getRawRoot()).invoke(state1, (SESSION_PROFILE_PATH), ((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_PROFILE_PATH)));
        // The start event is built from state1, which already holds the event's [:params :profile]
        // under [:session :subscriber :profile]; a missing profile writes nil there.
        state = ((IFn)EVENT_ADD.getRawRoot()).invoke(state1, ((IFn)SESSION_START.getRawRoot()).invoke(state1));
        ILookupThunk nowLookup = nowThunk;
        Object now = nowLookup.get(state);
        if(nowLookup == now)
            now = (nowThunk = nowSite.fault(state)).get(state);
        // :lastSession takes :now from the state after both events were added, and it is kept even
        // when an error follows.
        state1 = ((IFn)ASSOC.getRawRoot()).invoke(state, (LAST_SESSION), now);
        Object has_error_QMARK_ = ((IFn)GET_IN.getRawRoot()).invoke(event, (PARAMS_ERROR_PATH));
        state = state1;
        // For example, an event with [:params :error] "x" yields a stop, a start, then a second
        // stop, and the result has no :session key.
        if(has_error_QMARK_ != null && has_error_QMARK_ != Boolean.FALSE) {
            state = ((IFn)EVENT_ADD.getRawRoot()).invoke(state1, ((IFn)SESSION_STOP.getRawRoot()).invoke(state1));
            state = ((IFn)DISSOC.getRawRoot()).invoke(state, (SESSION));
        }
        return ((IFn)DISSOC.getRawRoot()).invoke(state, (REASON));
    }

    /**
     * Indices 0 to 3 map to the session, lastSession, user-action and now thunks; other indices
     * are ignored.
     */
    public void swapThunk(int i, ILookupThunk t) {
        switch(i) {
            case 0:
            sessionThunk = t;
            break;
            case 1:
            lastSessionThunk = t;
            break;
            case 2:
            userActionThunk = t;
            break;
            case 3:
            nowThunk = t;
            break;
        }
    }
}
