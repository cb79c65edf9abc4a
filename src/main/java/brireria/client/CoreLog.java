/*
 * Runs one logged user action through the client and keeps the shared state in the reference `a`
 * up to date. The action map is tagged with its own :action value under :user-action and given a
 * timestamp. It is then passed with the current state to the action processor, and any events
 * produced are sent on through put-events. The history is updated and the state cleaned up before
 * the result is written back with reset!. The call returns the produced events as
 * newline-separated JSON. If any step throws, the failure is recorded in the history with a fresh
 * timestamp, and the exception is rethrown.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class CoreLog extends AFunction
{
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Keyword PARAMS = RT.keyword(null, "params");
    public static final Keyword PLAY_SESSION = RT.keyword(null, "playSession");
    /**
     * Path for get-in, [:params :playSession :playSession], used to detect a caller-supplied play
     * session value.
     */
    public static final AFn PLAY_SESSION_PATH = (AFn) RT.vector(CoreLog.PARAMS, CoreLog.PLAY_SESSION, CoreLog.PLAY_SESSION);
    public static final Var ERROR = RT.var("brireria.client.util", "error");
    public static final Var STR = RT.var("clojure.core", "str");
    public static final Var DEREF = RT.var("clojure.core", "deref");
    public static final Var ASSOC = RT.var("clojure.core", "assoc");
    public static final Keyword USER_ACTION = RT.keyword(null, "user-action");
    public static final Keyword ACTION = RT.keyword(null, "action");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Keyword TIME_FN = RT.keyword(null, "timeFn");
    public static final Var NOT_EQ = RT.var("clojure.core", "not=");
    public static final Keyword REASON = RT.keyword(null, "reason");
    public static final AFn PARAMS_PATH = (AFn) RT.vector(CoreLog.PARAMS);
    public static final Var PROCESS = RT.var("brireria.client.action", "process");
    public static final Keyword EVENTS = RT.keyword(null, "events");
    public static final Var RESET = RT.var("clojure.core", "reset!");
    public static final Var CLEANUP = RT.var("brireria.client.core", "cleanup");
    public static final Var UPDATE_HISTORY = RT.var("brireria.client.core", "update-history");
    public static final Var PUT_EVENTS = RT.var("brireria.client.core", "put-events");
    public static final Var GREATER = RT.var("clojure.core", ">");
    public static final Var COUNT = RT.var("clojure.core", "count");
    public static final Object ZERO;
    public static final Keyword LAST = RT.keyword(null, "last");
    public static final Var STRINGIFY = RT.var("brireria.client.core", "stringify");
    /**
     * Each lookup site and thunk pair caches a keyword lookup for one call point. If get returns
     * the thunk itself, the lookup missed. In that case fault builds a thunk for that target,
     * stores it in the static field, and the lookup is retried.
     */
    final static KeywordLookupSite actionSite0 = new KeywordLookupSite(RT.keyword(null, "action"));
    static ILookupThunk actionThunk0 = CoreLog.actionSite0;
    final static KeywordLookupSite nowSite1 = new KeywordLookupSite(RT.keyword(null, "now"));
    static ILookupThunk nowThunk1 = CoreLog.nowSite1;
    final static KeywordLookupSite timeFnSite2 = new KeywordLookupSite(RT.keyword(null, "timeFn"));
    static ILookupThunk timeFnThunk2 = CoreLog.timeFnSite2;
    final static KeywordLookupSite actionSite3 = new KeywordLookupSite(RT.keyword(null, "action"));
    static ILookupThunk actionThunk3 = CoreLog.actionSite3;
    final static KeywordLookupSite reasonSite4 = new KeywordLookupSite(RT.keyword(null, "reason"));
    static ILookupThunk reasonThunk4 = CoreLog.reasonSite4;
    final static KeywordLookupSite eventsSite5 = new KeywordLookupSite(RT.keyword(null, "events"));
    static ILookupThunk eventsThunk5 = CoreLog.eventsSite5;
    final static KeywordLookupSite nowSite6 = new KeywordLookupSite(RT.keyword(null, "now"));
    static ILookupThunk nowThunk6 = CoreLog.nowSite6;
    final static KeywordLookupSite timeFnSite7 = new KeywordLookupSite(RT.keyword(null, "timeFn"));
    static ILookupThunk timeFnThunk7 = CoreLog.timeFnSite7;
    
    static {
        ZERO = (Object)(long)0;
    }
    
    @Override
    public Object invoke(final Object a, final Object JSObj) {
        try {
            // Only a truthy value counts here. For example, {:params {:playSession {:playSession
            // "x"}}} triggers the error report, while a missing key or false does not.
            final Object sessionId = ((IFn)CoreLog.GET_IN.getRawRoot()).invoke(JSObj, CoreLog.PLAY_SESSION_PATH);
            if (sessionId != null && sessionId != Boolean.FALSE) {
                ((IFn)CoreLog.ERROR.getRawRoot()).invoke(((IFn)CoreLog.STR.getRawRoot()).invoke("BrireRia handles playSession STARTs/STOPs automatically, ", "passing values here breaks the current implementation."));
            }
            // Reads the state once; every later step in the success path builds on this snapshot
            // rather than rereading `a`.
            final Object state = ((IFn)CoreLog.DEREF.getRawRoot()).invoke(a);
            final IFn assoc = (IFn)CoreLog.ASSOC.getRawRoot();
            final ILookupThunk actionThunk = CoreLog.actionThunk0;
            Object userAction = actionThunk.get(JSObj);
            if (actionThunk == userAction) {
                userAction = (CoreLog.actionThunk0 = CoreLog.actionSite0.fault(JSObj)).get(JSObj);
            }
            // action0 is the working copy of the action. It is JSObj plus :user-action, holding
            // the same value as :action.
            final Object action0 = assoc.invoke(JSObj, CoreLog.USER_ACTION, userAction);
            final ILookupThunk nowThunk = CoreLog.nowThunk1;
            Object time = nowThunk.get(action0);
            if (nowThunk == time) {
                time = (CoreLog.nowThunk1 = CoreLog.nowSite1.fault(action0)).get(action0);
            }
            // A falsy :now on the action falls back to calling the state's :timeFn with no
            // arguments. In that case the state must hold a callable :timeFn, or the cast and call
            // fail and control moves to the catch block.
            if (time == null || time == Boolean.FALSE) {
                final ILookupThunk timeFnThunk = CoreLog.timeFnThunk2;
                Object timeFn = timeFnThunk.get(state);
                if (timeFnThunk == timeFn) {
                    timeFn = (CoreLog.timeFnThunk2 = CoreLog.timeFnSite2.fault(state)).get(state);
                }
                time = ((IFn)timeFn).invoke();
            }
            final IFn notEq = (IFn)CoreLog.NOT_EQ.getRawRoot();
            final ILookupThunk aliveThunk = CoreLog.actionThunk3;
            Object action = aliveThunk.get(action0);
            if (aliveThunk == action) {
                action = (CoreLog.actionThunk3 = CoreLog.actionSite3.fault(action0)).get(action0);
            }
            // not= compares against the string "alive", so an :action of "alive" yields false and
            // skips the reason lookup.
            final Object notAlive = notEq.invoke("alive", action);
            // the reason is only taken from the params for actions other than "alive"
            Object reason;
            // For a non-alive action, reason is :reason inside the action's :params map. With no
            // :params, get-in returns nil and the lookup yields nil.
            if (notAlive != null && notAlive != Boolean.FALSE) {
                final ILookupThunk reasonThunk = CoreLog.reasonThunk4;
                final Object params = ((IFn)CoreLog.GET_IN.getRawRoot()).invoke(action0, CoreLog.PARAMS_PATH);
                reason = reasonThunk.get(params);
                if (reasonThunk == reason) {
                    reason = (CoreLog.reasonThunk4 = CoreLog.reasonSite4.fault(params)).get(params);
                }
            } else {
                reason = null;
            }
            // The processor receives action0 and the state with :now set to the chosen time and
            // :reason set to the value above (possibly nil).
            final Object processed = ((IFn)CoreLog.PROCESS.getRawRoot()).invoke(action0, ((IFn)CoreLog.ASSOC.getRawRoot()).invoke(((IFn)CoreLog.ASSOC.getRawRoot()).invoke(state, CoreLog.NOW, time), CoreLog.REASON, reason));
            // Events are taken from the processed state before it is changed. In the next
            // statement, :last is set to the time only when at least one event exists; with zero
            // events it keeps its earlier value. The order of steps there is fixed. put-events
            // reads :events, so it runs first. update-history then records action0, and :events is
            // reset to an empty vector before cleanup, so the next call starts with no pending
            // events. Only then is the result stored in `a`.
            final ILookupThunk eventsThunk = CoreLog.eventsThunk5;
            Object events = eventsThunk.get(processed);
            if (eventsThunk == events) {
                events = (CoreLog.eventsThunk5 = CoreLog.eventsSite5.fault(processed)).get(processed);
            }
            ((IFn)CoreLog.RESET.getRawRoot()).invoke(a, ((IFn)CoreLog.CLEANUP.getRawRoot()).invoke(((IFn)CoreLog.ASSOC.getRawRoot()).invoke(((IFn)CoreLog.UPDATE_HISTORY.getRawRoot()).invoke(((IFn)CoreLog.PUT_EVENTS.getRawRoot()).invoke(RT.count(events) > 0L ? ((IFn)CoreLog.ASSOC.getRawRoot()).invoke(processed, CoreLog.LAST, time) : processed, action0), action0), CoreLog.EVENTS, PersistentVector.EMPTY)));
            // Returns the events captured above, not the emptied vector now stored in the state.
            return ((IFn)CoreLog.STRINGIFY.getRawRoot()).invoke(events);
        }
        catch (Throwable e) {
            // Rereads `a`, so a failure that happens before reset! sees the state as it was before
            // this call.
            final Object state = ((IFn)CoreLog.DEREF.getRawRoot()).invoke(a);
            final ILookupThunk nowThunk = CoreLog.nowThunk6;
            // The timestamp comes from the raw JSObj here, since action0 may not exist when the
            // failure happened. As in the success path, :timeFn is the fallback.
            Object d3 = nowThunk.get(JSObj);
            if (nowThunk == d3) {
                d3 = (CoreLog.nowThunk6 = CoreLog.nowSite6.fault(JSObj)).get(JSObj);
            }
            if (d3 == null || d3 == Boolean.FALSE) {
                final ILookupThunk timeFnThunk = CoreLog.timeFnThunk7;
                Object timeFn = timeFnThunk.get(state);
                if (timeFnThunk == timeFn) {
                    timeFn = (CoreLog.timeFnThunk7 = CoreLog.timeFnSite7.fault(state)).get(state);
                }
                d3 = ((IFn)timeFn).invoke();
            }
            // The failed action and the Throwable go to update-history, which stores them only
            // when the state has :debug set. The state is then written back and the exception
            // rethrown unchanged.
            final Object stamped = ((IFn)CoreLog.ASSOC.getRawRoot()).invoke(state, CoreLog.NOW, d3);
            ((IFn)CoreLog.RESET.getRawRoot()).invoke(a, ((IFn)CoreLog.UPDATE_HISTORY.getRawRoot()).invoke(stamped, JSObj, e));
            throw e;
        }
    }
    
    /**
     * Replaces the cached lookup thunk at index n (0 to 7). Any other index is ignored.
     */
    public void swapThunk(final int n, final ILookupThunk ilt) {
        switch (n) {
            case 7: {
                CoreLog.timeFnThunk7 = ilt;
                break;
            }
            case 6: {
                CoreLog.nowThunk6 = ilt;
                break;
            }
            case 5: {
                CoreLog.eventsThunk5 = ilt;
                break;
            }
            case 4: {
                CoreLog.reasonThunk4 = ilt;
                break;
            }
            case 3: {
                CoreLog.actionThunk3 = ilt;
                break;
            }
            case 2: {
                CoreLog.timeFnThunk2 = ilt;
                break;
            }
            case 1: {
                CoreLog.nowThunk1 = ilt;
                break;
            }
            case 0: {
                CoreLog.actionThunk0 = ilt;
                break;
            }
        }
    }
}
