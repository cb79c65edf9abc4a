/*
 * Closes over now and assocs it as :time into each map it receives, overwriting any earlier :time;
 * a nil input yields {:time now}.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateOperationalReplaceTime extends AFunction {
	public static final Var ASSOC = RT.var("clojure.core", "assoc");
	public static final Keyword TIME = (Keyword.intern(null, "time"));
	Object now;

	public UpdateOperationalReplaceTime(Object now_1) {
		now = now_1;
	}

	@Override
	public Object invoke(Object operational) {
		return ((IFn)(ASSOC.
									getRawRoot())).invoke(operational, TIME, now);
	}
}
