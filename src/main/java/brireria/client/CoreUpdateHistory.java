/*
 * Appends an entry for an action, and optionally an error, to the state's :history. This happens
 * only when the state's :debug flag is truthy; otherwise the state is returned as it was. The
 * entry itself is built by CoreUpdateHistoryFn, which is applied through update-in at the :history
 * key.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class CoreUpdateHistory extends AFunction
{
    public static final Var UPDATE_HISTORY = RT.var("brireria.client.core", "update-history");
    public static final Keyword DEBUG = RT.keyword(null, "debug");
    public static final Var UPDATE_IN = RT.var("clojure.core", "update-in");
    public static final Keyword HISTORY = RT.keyword(null, "history");
    public static final AFn HISTORY_PATH = (AFn)RT.vector(CoreUpdateHistory.HISTORY);
    final static KeywordLookupSite debugSite0;
    static ILookupThunk debugThunk0;
    
    static {
        debugSite0 = new KeywordLookupSite(RT.keyword(null, "debug"));
        CoreUpdateHistory.debugThunk0 = CoreUpdateHistory.debugSite0;
    }
    
    @Override
    public Object invoke(final Object state, final Object JSObj) {
        return ((IFn)CoreUpdateHistory.UPDATE_HISTORY.getRawRoot()).invoke(state, JSObj, null);
    }
    
    @Override
    public Object invoke(final Object state, final Object JSObj, final Object error) {
        final ILookupThunk debugThunk = CoreUpdateHistory.debugThunk0;
        Object debug = debugThunk.get(state);
        if (debugThunk == debug) {
            debug = (CoreUpdateHistory.debugThunk0 = CoreUpdateHistory.debugSite0.fault(state)).get(state);
        }
        // update-in calls the history function with the current :history value and JSObj. For
        // example, with {:debug true :history []}, the vector gains one [action-entry info] pair.
        return debug != null && debug != Boolean.FALSE
                ? ((IFn)CoreUpdateHistory.UPDATE_IN.getRawRoot()).invoke(state, CoreUpdateHistory.HISTORY_PATH, new CoreUpdateHistoryFn(error, state), JSObj)
                : state;
    }
    
    /**
     * Swaps the cached :debug lookup thunk; only index 0 is recognized.
     */
    public void swapThunk(final int n, final ILookupThunk ilt) {
        switch (n) {
            case 0: {
                CoreUpdateHistory.debugThunk0 = ilt;
                break;
            }
        }
    }
}
