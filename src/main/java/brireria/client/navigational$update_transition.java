/*
 * Given a map, rewrites the "nav" entry inside its :timeintervals map so that :last and :created
 * both carry the map's own :now value, returning the updated outer map.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$update_transition extends AFunction
{
	public static final Var ASSOC = RT.var("clojure.core", "assoc");
	public static final Keyword TIMEINTERVALS = RT.keyword(null,
		"timeintervals");
	public static final Var UPDATE = RT.var("clojure.core", "update");
	public static final Var GET_IN = RT.var("clojure.core", "get-in");
	public static final AFn TIMEINTERVALS_PATH = (AFn) (RT.vector(RT.keyword(
		null, "timeintervals")));

	@Override
	public Object invoke(Object arg)
	{
		// If :timeintervals is absent, get-in gives nil and update builds a new map holding only
		// "nav".
		return ((IFn) ASSOC.getRawRoot()).invoke(arg, TIMEINTERVALS,
			((IFn) UPDATE.getRawRoot()).invoke(((IFn) GET_IN.getRawRoot())
				.invoke(arg, TIMEINTERVALS_PATH), "nav",
				new UpdateTransitionFn(arg)));
	}
}
