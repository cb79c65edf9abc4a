/*
 * Tests whether a value's :class entry equals the string "STB", returning Boolean.TRUE or
 * Boolean.FALSE, so null or an absent key gives FALSE. The keyword read goes through a lookup
 * thunk cached in a shared static field.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class IsStb extends AFunction{
	public final static Var EQUALS_VAR = RT.var("clojure.core", "=");
	public final static Keyword CLASS = RT.keyword(null, "class");

	final static KeywordLookupSite classSite = new KeywordLookupSite(RT.keyword(null, "class"));
	static ILookupThunk classThunk = classSite;

	public Object invoke(Object obj) {
		ILookupThunk thunk = classThunk;
		Object val = thunk.get(obj);
		// A thunk that returns itself cannot read obj's type, so fault installs one that can and
		// the lookup runs again.
		if(thunk == val) {
			classThunk = classSite.fault(obj);
			val = classThunk.get(obj);
		}

		return Util.equiv("STB", val) ? Boolean.TRUE
				: Boolean.FALSE;
	}

	public void swapThunk(int i, ILookupThunk thunk) {
		if (i == 0)
			classThunk = thunk;
	}
}
