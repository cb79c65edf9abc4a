/*
 * Builds an asset info event from the :params of the first argument and adds it to the model given
 * as the second argument. invoke reads :params through a cached keyword lookup, then passes the
 * model, a fixed {:module "asset" :event "info"} map and the params to event/create, and finally
 * gives the created event and the model to event/add, whose result it returns.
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

public final class AssetInfoAction extends AFunction {
    public static final Var EVENT_ADD_FN = RT.var("brireria.client.event", "add");
    public static final Var EVENT_CREATE_FN = RT.var("brireria.client.event", "create");

    public static final Keyword MODULE_KEY = RT.keyword(null, "module");
    public static final Keyword EVENT_KEY = RT.keyword(null, "event");
    public static final AFn ASSET_INFO_MAP = (AFn) 
		RT.map(
			MODULE_KEY, "asset",
			EVENT_KEY, "info"
		);
	public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
	
	final static KeywordLookupSite paramsSite = new KeywordLookupSite(RT.keyword(null, "params"));

	/**
	 * Static, so one cache serves every instance; it starts as the site itself and is replaced by
	 * a thunk fitted to the class of the target.
	 */
	static ILookupThunk paramsThunk = paramsSite;	

	@Override
    public Object invoke(Object state, Object _current_model) {
		Object assetInfoMap = ASSET_INFO_MAP;
		Object params;
		{
			ILookupThunk lkt = paramsThunk;
			{
				Object target = state;
				Object t = lkt.get(target);
				// A thunk returns itself when it cannot answer for this target, for example when a
				// map of another class arrives; fault builds a fitting thunk, caches it and the
				// lookup is repeated once.
				if(lkt == t) {
					paramsThunk = paramsSite.fault(target);
					t = paramsThunk.get(target);
				}
				params = t;
			}
		}
        // Var roots are read on each call, so a redefined event/create or event/add takes effect
        // at once, while thread-local bindings of those vars are not seen.
        return ((IFn) EVENT_ADD_FN.getRawRoot()).invoke(_current_model, 
			((IFn) EVENT_CREATE_FN.getRawRoot()).invoke(_current_model, assetInfoMap, params));
    }
	
	/**
	 * Replaces the shared cached thunk for index 0, the only lookup here; any other index is
	 * ignored.
	 */
	public void swapThunk(int index, ILookupThunk thunk) {
		switch(index) {
			case 0:
			paramsThunk = thunk;
			return;
		}
	}
}
