/*
 * Tests whether a value's :deliveryContext entry equals the string "VOD", returning Boolean.TRUE
 * or Boolean.FALSE, so a missing entry or null gives FALSE. The keyword is read through a lookup
 * thunk cached in a static field that every instance shares.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class IsVod extends AFunction{
	public final static Var EQUALS_VAR = RT.var("clojure.core", "=");
	public final static Keyword DELIVERY_CONTEXT = RT.keyword(null, "deliveryContext");

	final static KeywordLookupSite deliveryContextSite = new KeywordLookupSite(RT.keyword(null, "deliveryContext"));
	static ILookupThunk deliveryContextThunk = deliveryContextSite;

	public Object invoke(Object obj) {
		ILookupThunk thunk = deliveryContextThunk;
		Object val = thunk.get(obj);
		// A thunk returning itself marks a miss for obj's type, so fault builds a thunk for that
		// type, stores it in the shared field, and the read is retried.
		if (thunk == val) {
			deliveryContextThunk = deliveryContextSite.fault(obj);
			val = deliveryContextThunk.get(obj);
		}

		return Util.equiv("VOD", val) ? Boolean.TRUE
				: Boolean.FALSE;

	}

	public void swapThunk(int i, ILookupThunk thunk) {
		if (i == 0)
			deliveryContextThunk = thunk;
	}
}
