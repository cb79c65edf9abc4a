/*
 * Records a horizontal scroll in the model given as the second argument. The :params of the first
 * argument are appended twice: once with :interaction set to 1 under :hScrollInt, and once as
 * given under :hScrollOrd. navigational/compute-scroll-h then derives the scroll from the updated
 * model. Each call receives the model returned by the one before, so the order of the three calls
 * matters.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class HorizontalScrollAction extends AFunction {
    public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
    public static final Var CONJ_TO_KEY_FN = RT.var("brireria.client.navigational", "navigational-conj-to-key");
    public static final Var ASSOC_FN = RT.var("clojure.core", "assoc");
    public static final Keyword INTERACTION_KEY = RT.keyword(null, "interaction");

	/**
	 * Boxed once as a Long and stored as the :interaction value of the tagged copy.
	 */
	public static final Object ONE = 1L;

    public static final Keyword H_SCROLL_INT_KEY = RT.keyword(null, "hScrollInt");
    public static final Keyword H_SCROLL_ORD_KEY = RT.keyword(null, "hScrollOrd");
    public static final Var COMPUTE_SCROLL_H_FN = RT.var("brireria.client.navigational", "compute-scroll-h");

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
				// A miss here means the cached thunk does not fit this target's class; fault
				// replaces it and the lookup repeats.
				if(lkt == t) {
					paramsThunk = paramsSite.fault(target);
					t = paramsThunk.get(target);
				}
				params = t;
			}
        }

        // params (marked as an interaction) go under :hScrollInt, the plain params under :hScrollOrd
        Object current = _current_model;
        // assoc returns a new map, so params itself stays untagged for the :hScrollOrd entry; nil
        // params give {:interaction 1}.
        Object interaction = ((IFn) ASSOC_FN.getRawRoot()).invoke(params, INTERACTION_KEY, ONE);

        current = ((IFn) CONJ_TO_KEY_FN.getRawRoot()).invoke(current, interaction, H_SCROLL_INT_KEY);
        current = ((IFn) CONJ_TO_KEY_FN.getRawRoot()).invoke(current, params, H_SCROLL_ORD_KEY);
        // Runs last so that it sees both entries appended above.
        current = ((IFn) COMPUTE_SCROLL_H_FN.getRawRoot()).invoke(current);
        return current;
    }
	
	/**
	 * Only index 0 exists; the static cache it sets is shared by all instances.
	 */
	public void swapThunk(int index, ILookupThunk thunk) {
		switch(index) {
			case 0:
			paramsThunk = thunk;
			return;
		}
	}
	
}
