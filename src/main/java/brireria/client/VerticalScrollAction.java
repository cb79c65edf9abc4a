/*
 * Hands a vertical scroll to navigational/compute-scroll-v. The :params of the first argument are
 * read through a cached keyword lookup and passed with the model given as the second argument, and
 * whatever compute-scroll-v returns is the result.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class VerticalScrollAction extends AFunction {
    public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
    public static final Var COMPUTE_SCROLL_V_FN = RT.var("brireria.client.navigational", "compute-scroll-v");
    
    final static KeywordLookupSite paramsSite = new KeywordLookupSite(RT.keyword(null, "params"));
    /**
     * Static, so the cached thunk is shared by every instance of this class.
     */
    static ILookupThunk paramsThunk = paramsSite;

	@Override
    public Object invoke(Object state, Object _current_model) {
        Object params;
		{
			ILookupThunk lkt = paramsThunk;
			{
				Object target = state;
				Object t = lkt.get(target);
				// A thunk that returns itself could not serve this target's class; fault installs
				// a fitting one and the lookup runs again.
				if(lkt == t) {
					paramsThunk = paramsSite.fault(target);
					t = paramsThunk.get(target);
				}
				params = t;
			}
        }

        // The var's root is read on each call, so a redefined compute-scroll-v applies at once.
        return ((IFn) COMPUTE_SCROLL_V_FN.getRawRoot()).invoke(_current_model, params);
    }
	
	/**
	 * Index 0 is the only lookup; other indexes change nothing.
	 */
	public void swapThunk(int index, ILookupThunk thunk) {
		switch(index) {
			case 0:
			paramsThunk = thunk;
			return;
		}
	}
	
}
