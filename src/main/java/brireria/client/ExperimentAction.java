/*
 * Turns the :params of the first argument into an experiment event on the state given as the
 * second argument. invoke reads :params through a cached keyword lookup and wraps it as :details
 * in a {:module "experiment"} map. It passes that map with the state to event/generic-action, then
 * passes the state and the resulting event to event/add and returns add's result.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * func to process experiment event.
 *
 */
public final class ExperimentAction extends AFunction {
    public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
    public static final Var EVENT_ADD_FN = RT.var("brireria.client.event", "add");
    public static final Var EVENT_GENERIC_ACTION_FN = RT.var("brireria.client.event", "generic-action");
    public static final Keyword MODULE_KEY = RT.keyword(null, "module");
	
	public static final Keyword DETAILS_KEY = RT.keyword(null, "details");
	
	
	final static KeywordLookupSite paramsSite = new KeywordLookupSite(RT.keyword(null, "params"));

	/**
	 * Static, so the cache is shared by all instances; a miss swaps in a thunk fitted to the class
	 * of param.
	 */
	static ILookupThunk paramsThunk = paramsSite;
	
	@Override
    public Object invoke(Object param, Object state) {
        RT.vector(param, state);
        Object params;
		{
			ILookupThunk lkt = paramsThunk;
			{
				Object target = param;
				Object t = lkt.get(target);
				// The thunk answering with itself means it could not serve this target; fault
				// replaces the cached thunk and the lookup runs again.
				if(lkt == t) {
					paramsThunk = paramsSite.fault(target);
					t = paramsThunk.get(target);
				}
				params = t;
			}
        }
        Object current = state;
        // When param has no :params, details is nil and the map is still built and passed on.
        current = ((IFn) EVENT_GENERIC_ACTION_FN.getRawRoot()).invoke(current, RT.mapUniqueKeys(MODULE_KEY, "experiment", DETAILS_KEY, params));

        // add receives the original state as its first argument, while current carries the event
        // made by generic-action.
        current = ((IFn) EVENT_ADD_FN.getRawRoot()).invoke(state, current);
        return current;
    }
	
	/**
	 * Index 0 is the only lookup here; other indexes change nothing.
	 */
	public void swapThunk(int index, ILookupThunk thunk) {
		switch(index) {
			case 0:
			paramsThunk = thunk;
			return;
		}
	}

}
