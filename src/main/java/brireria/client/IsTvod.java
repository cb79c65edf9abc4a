/*
 * Tests whether a value's :commercialType entry equals the string "TVOD", returning Boolean.TRUE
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

public final class IsTvod extends AFunction {
	public final static Var EQUALS_VAR = RT.var("clojure.core", "=");
	public final static Keyword COMMERCIAL_TYPE = RT.keyword(null, "commercialType");

	final static KeywordLookupSite commercialTypeSite = new KeywordLookupSite(RT.keyword(null, "commercialType"));
	static ILookupThunk commercialTypeThunk = commercialTypeSite;

	public Object invoke(Object obj) {
		ILookupThunk thunk = commercialTypeThunk;
		Object val = thunk.get(obj);
		// A thunk returning itself marks a miss for obj's type, so fault builds a thunk for that
		// type, stores it in the shared field, and the read is retried.
		if (thunk == val) {
			commercialTypeThunk = commercialTypeSite
					.fault(obj);
			val = commercialTypeThunk.get(obj);
		}

		return Util.equiv("TVOD", val) ? Boolean.TRUE
				: Boolean.FALSE;

	}

	public void swapThunk(int i, ILookupThunk thunk) {
		if (i == 0)
			commercialTypeThunk = thunk;
	}
}
