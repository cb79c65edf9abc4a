/*
 * A two-argument step over a state map that records a navigation keep-alive event once enough time
 * has passed since the last transition. It reads :lastTransition, :now and :keepalivenavigation
 * from the state, then checks the elapsed time and the :nav flag in turn. Only when every check
 * passes does it add the event from event/navigation-alive through event/add and stamp
 * :lastTransition with the new :now. Six static lookup sites serve the keyword reads; each is
 * paired with a thunk field that swapThunk can replace, and all instances share them.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

public final class KeepAliveNavigation extends AFunction {
    public final static Keyword LAST_TRANSITION = RT.keyword((String)null, "lastTransition");
    public final static Var GTE = RT.var("clojure.core", ">=");
    public final static Var MINUS = RT.var("clojure.core", "-");
    public final static Keyword NOW = RT.keyword((String)null, "now");
    public final static Var MULTIPLY = RT.var("clojure.core", "*");
    public final static Object MILLIS_FACTOR = (Object)(1000L);
    public final static Keyword KEEP_ALIVE_NAVIGATION = RT.keyword((String)null, "keepalivenavigation");
    public final static Keyword NAV = RT.keyword((String)null, "nav");
    public final static Var EVENT_ADD = RT.var("brireria.client.event", "add");
    public final static Var NAVIGATION_ALIVE = RT.var("brireria.client.event", "navigation-alive");
    public final static Var ASSOC = RT.var("clojure.core", "assoc");
    public final static Keyword ELSE = RT.keyword((String)null, "else");
    static final KeywordLookupSite lastTransitionCheckSite = new KeywordLookupSite(LAST_TRANSITION);
    static ILookupThunk lastTransitionCheckThunk = lastTransitionCheckSite;
    static final KeywordLookupSite nowSite = new KeywordLookupSite(NOW);
    static ILookupThunk nowThunk = nowSite;
    static final KeywordLookupSite lastTransitionSite = new KeywordLookupSite(LAST_TRANSITION);
    static ILookupThunk lastTransitionThunk = lastTransitionSite;
    static final KeywordLookupSite keepAliveSite = new KeywordLookupSite(KEEP_ALIVE_NAVIGATION);
    static ILookupThunk keepAliveThunk = keepAliveSite;
    static final KeywordLookupSite navSite = new KeywordLookupSite(NAV);
    static ILookupThunk navThunk = navSite;
    static final KeywordLookupSite updatedNowSite = new KeywordLookupSite(NOW);
    static ILookupThunk updatedNowThunk = updatedNowSite;

    @Override
    public Object invoke(Object event, Object state) {
        // keyword lookups go through a cached thunk that is re-faulted on a miss
        ILookupThunk thunk = lastTransitionCheckThunk;
        // A missing or false :lastTransition skips the timing check and leaves the flag falsy, so
        // no event is added.
        Object alive$QMARK_ = thunk.get(state);
        if(thunk == alive$QMARK_)
            alive$QMARK_ = (lastTransitionCheckThunk = lastTransitionCheckSite.fault(state)).get(state);
        if(alive$QMARK_ != null && alive$QMARK_ != Boolean.FALSE) {
            ILookupThunk nowLookup = nowThunk;
            Object now = nowLookup.get(state);
            if(nowLookup == now)
                now = (nowThunk = nowSite.fault(state)).get(state);
            ILookupThunk lastTransitionLookup = lastTransitionThunk;
            Object lastTransition = lastTransitionLookup.get(state);
            if(lastTransitionLookup == lastTransition)
                lastTransition = (lastTransitionThunk = lastTransitionSite.fault(state)).get(state);
            // This read of :lastTransition goes through its own lookup site, so the check above
            // and this read keep separate cached thunks for the same keyword.
            Number elapsed = Numbers.minus(now, lastTransition);
            ILookupThunk keepAliveLookup = keepAliveThunk;
            Object keepAlive = keepAliveLookup.get(state);
            if(keepAliveLookup == keepAlive)
                keepAlive = (keepAliveThunk = keepAliveSite.fault(state)).get(state);
            // keepalivenavigation is scaled by 1000 before the comparison. With now 50000,
            // lastTransition 20000 and keepalivenavigation 30, the elapsed 30000 meets the
            // threshold 30000 and the flag becomes true; with now 49999 it becomes false.
            alive$QMARK_ = Numbers.gte(elapsed, Numbers.multiply(1000L, keepAlive)) ? Boolean.TRUE : Boolean.FALSE;
        }
        if(alive$QMARK_ != null && alive$QMARK_ != Boolean.FALSE) {
            ILookupThunk navLookup = navThunk;
            // The flag is replaced by the :nav value itself, so any truthy :nav lets the event
            // through.
            alive$QMARK_ = navLookup.get(state);
            if(navLookup == alive$QMARK_)
                alive$QMARK_ = (navThunk = navSite.fault(state)).get(state);
        }
        if(alive$QMARK_ != null && alive$QMARK_ != Boolean.FALSE) {
            Object updated = ((IFn)EVENT_ADD.getRawRoot()).invoke(state, ((IFn)NAVIGATION_ALIVE.getRawRoot()).invoke(state));
            ILookupThunk updatedNowLookup = updatedNowThunk;
            // :now is read from the state that event/add returned, not from the incoming one, so
            // the stamp reflects whatever that call left there.
            Object updatedNow = updatedNowLookup.get(updated);
            if(updatedNowLookup == updatedNow)
                updatedNow = (updatedNowThunk = updatedNowSite.fault(updated)).get(updated);
            return ((IFn)ASSOC.getRawRoot()).invoke(updated, LAST_TRANSITION, updatedNow);
        }
        // When no branch is taken the state is returned unchanged, since the :else keyword is
        // neither null nor false.
        Object otherwise = ELSE;
        if(otherwise == null || otherwise == Boolean.FALSE)
            return null;
        return state;
    }

    /**
     * Indices 0 to 5 select the thunk fields in the order their sites are declared; any other
     * index is ignored.
     */
    public void swapThunk(int i, ILookupThunk t) {
        switch(i) {
            case 0:
            lastTransitionCheckThunk = t;
            break;
            case 1:
            nowThunk = t;
            break;
            case 2:
            lastTransitionThunk = t;
            break;
            case 3:
            keepAliveThunk = t;
            break;
            case 4:
            navThunk = t;
            break;
            case 5:
            updatedNowThunk = t;
            break;
        }
    }
}
