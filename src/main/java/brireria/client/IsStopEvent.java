/*
 * Tests whether a value's :event entry equals the string "stop", giving Boolean.TRUE or
 * Boolean.FALSE, so an absent entry gives FALSE. The read uses a lookup thunk cached in a static
 * field shared by every instance.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class IsStopEvent extends AFunction{
	public final static Var EQUALS_VAR = RT.var("clojure.core", "=");
	public final static Keyword EVENT = RT.keyword(null, "event");

	final static KeywordLookupSite eventSite = new KeywordLookupSite(RT.keyword(null, "event"));
	static ILookupThunk eventThunk = eventSite;

	public Object invoke(Object obj) {
		ILookupThunk thunk = eventThunk;
		Object val = thunk.get(obj);
		// The thunk returning itself marks a type miss, so fault stores a thunk for obj's type and
		// the read is repeated.
		if (thunk == val) {
			eventThunk = eventSite.fault(obj);
			val = eventThunk.get(obj);
		}

		return Util.equiv("stop", val) ? Boolean.TRUE
				: Boolean.FALSE;

	}

	public void swapThunk(int i, ILookupThunk thunk) {
		if (i == 0)
			eventThunk = thunk;
	}
}
