/*
 * A two-argument step that refreshes a live session from an event's :params, with the :reason key
 * stripped, and then runs two actions in sequence: alive-session and then alive-transition.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateAliveSession extends AFunction {
    public final static Var DISSOC = RT.var("clojure.core", "dissoc");
    public final static Keyword PARAMS = RT.keyword((String)null, "params");
    public final static Keyword REASON = RT.keyword((String)null, "reason");
    public final static Keyword SESSION = RT.keyword((String)null, "session");
    public final static Var PROCESS = RT.var("brireria.client.action", "process");
    public final static Keyword ACTION = RT.keyword((String)null, "action");
    public final static Var UPDATE_SESSION = RT.var("brireria.client.event", "update-session");
    static final KeywordLookupSite paramsSite = new KeywordLookupSite(PARAMS);
    static ILookupThunk paramsThunk = paramsSite;
    static final KeywordLookupSite sessionSite = new KeywordLookupSite(SESSION);
    static ILookupThunk sessionThunk = sessionSite;

    @Override
    public Object invoke(Object event, Object state) {
        ILookupThunk paramsLookup = paramsThunk;
        Object eventParams = paramsLookup.get(event);
        if(paramsLookup == eventParams)
            eventParams = (paramsThunk = paramsSite.fault(event)).get(event);
        // The same reason-free params feed event/update-session and both actions; with no :params
        // the value is nil.
        Object params = ((IFn)DISSOC.getRawRoot()).invoke(eventParams, (REASON));
        // the session is looked up but its value is not used
        ILookupThunk sessionLookup = sessionThunk;
        if(sessionLookup == sessionLookup.get(state))
            (sessionThunk = sessionSite.fault(state)).get(state);
        // alive-session receives the state updated by event/update-session, built from the state
        // minus :reason, and also the original state as a third argument. alive-transition then
        // runs on what alive-session returned.
        Object aliveSession = ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "alive-session", PARAMS, params), ((IFn)UPDATE_SESSION.getRawRoot()).invoke(((IFn)DISSOC.getRawRoot()).invoke(state, (REASON)), params), state);
        return ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "alive-transition", PARAMS, params), aliveSession);
    }

    /**
     * Index 0 maps to the params thunk and 1 to the session thunk; other indices are ignored.
     */
    public void swapThunk(int i, ILookupThunk t) {
        switch(i) {
            case 0:
            paramsThunk = t;
            break;
            case 1:
            sessionThunk = t;
            break;
        }
    }
}
