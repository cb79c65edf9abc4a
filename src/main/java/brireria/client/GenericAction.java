/*
 * Adds a generic action event, built from the :params of the first argument, to the model given as
 * the second. After a cached :params lookup, the params go to event/generic-action as they are,
 * with no module or details map around them. The resulting event and the model then go to
 * event/add, whose result is returned.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class GenericAction extends AFunction {
    public static final Var EVENT_ADD_FN = RT.var("brireria.client.event", "add");
    public static final Var EVENT_GENERIC_ACTION_FN = RT.var("brireria.client.event", "generic-action");
    public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
	
	final static KeywordLookupSite paramsSite = new KeywordLookupSite(RT.keyword(null, "params"));

	static ILookupThunk paramsThunk = paramsSite;	
    
	@Override
    public Object invoke(Object state, Object _current_model) {
		Object params;
		{
			ILookupThunk lkt = paramsThunk;
			{
				Object target = state;
				Object t = lkt.get(target);
				// A thunk returning itself signals a miss for this target's class; fault installs
				// a new thunk and the lookup is retried.
				if(lkt == t) {
					paramsThunk = paramsSite.fault(target);
					t = paramsThunk.get(target);
				}
				params = t;
			}
		}
        return ((IFn) EVENT_ADD_FN.getRawRoot()).invoke(_current_model, 
			((IFn) EVENT_GENERIC_ACTION_FN.getRawRoot()).invoke(_current_model, 
				params));
    }
	
	/**
	 * Sets the shared static thunk for index 0; any other index is ignored.
	 */
	public void swapThunk(int index, ILookupThunk thunk) {
		switch(index) {
			case 0:
			paramsThunk = thunk;
			return;
		}
	}
}
