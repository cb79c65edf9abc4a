/*
 * Sends the events pending in the application state to its :putFn, together with the action that
 * produced them. The action's :original value takes its place when truthy. The events are
 * serialized with stringify, and putFn is only called when the event collection is non-empty. The
 * application state is returned unchanged, so the call can sit in a state-threading chain.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class CorePutEvents extends AFunction
{
    public static final Keyword ORIGINAL = RT.keyword(null, "original");
    public static final Keyword EVENTS = RT.keyword(null, "events");
    public static final Var STRINGIFY = RT.var("brireria.client.core", "stringify");
    public static final Var IS_EMPTY = RT.var("clojure.core", "empty?");
    public static final Keyword PUT_FN = RT.keyword(null, "putFn");
    /**
     * Cached keyword lookups. A get that returns the thunk itself is a miss, and fault then
     * installs a thunk suited to that target.
     */
    final static KeywordLookupSite originalSite0 = new KeywordLookupSite(RT.keyword(null, "original"));
    static ILookupThunk originalThunk0 = CorePutEvents.originalSite0;
    final static KeywordLookupSite eventsSite1 = new KeywordLookupSite(RT.keyword(null, "events"));
    static ILookupThunk eventsThunk1 = CorePutEvents.eventsSite1;
    final static KeywordLookupSite putFnSite2 = new KeywordLookupSite(RT.keyword(null, "putFn"));
    static ILookupThunk putFnThunk2 = CorePutEvents.putFnSite2;
    
    @Override
    public Object invoke(final Object app, Object action) {
        final ILookupThunk originalThunk = CorePutEvents.originalThunk0;
        Object original = originalThunk.get(action);
        if (originalThunk == original) {
            original = (CorePutEvents.originalThunk0 = CorePutEvents.originalSite0.fault(action)).get(action);
        }
        // A truthy :original replaces the action passed to putFn. For example, {:action "x"
        // :original {:action "y"}} sends {:action "y"}.
        if (original != null && original != Boolean.FALSE) {
            action = original;
        }
        final ILookupThunk eventsThunk = CorePutEvents.eventsThunk1;
        Object events = eventsThunk.get(app);
        if (eventsThunk == events) {
            events = (CorePutEvents.eventsThunk1 = CorePutEvents.eventsSite1.fault(app)).get(app);
        }
        // The JSON text is computed before the emptiness check. For empty events it is an empty
        // string that is not used.
        final Object json = ((IFn)CorePutEvents.STRINGIFY.getRawRoot()).invoke(events);
        final Object empty = ((IFn)CorePutEvents.IS_EMPTY.getRawRoot()).invoke(events);
        // empty? is true for nil or an empty collection. In both cases putFn is skipped; otherwise
        // app must hold a callable :putFn.
        if (empty == null || empty == Boolean.FALSE) {
            final ILookupThunk putFnThunk = CorePutEvents.putFnThunk2;
            Object putFn = putFnThunk.get(app);
            if (putFnThunk == putFn) {
                putFn = (CorePutEvents.putFnThunk2 = CorePutEvents.putFnSite2.fault(app)).get(app);
            }
            ((IFn)putFn).invoke(action, json);
        }
        // Any result of putFn is discarded.
        return app;
    }
    
    /**
     * Swaps the cached thunk at index n (0 to 2); other indexes do nothing.
     */
    public void swapThunk(final int n, final ILookupThunk ilt) {
        switch (n) {
            case 2: {
                CorePutEvents.putFnThunk2 = ilt;
                break;
            }
            case 1: {
                CorePutEvents.eventsThunk1 = ilt;
                break;
            }
            case 0: {
                CorePutEvents.originalThunk0 = ilt;
                break;
            }
        }
    }
}
