/*
 * Tests whether a value's :deliveryContext entry is "RETROGRID" by reading the keyword through a
 * cached lookup thunk and then calling a one-element set on the result. The thunk sits in a static
 * field that every instance shares, and it is rebuilt on a miss.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

public final class IsRetrogrid extends AFunction{
	public final static Var BOOLEAN_VAR = RT.var("clojure.core", "boolean");
	public final static AFn RETROGRID_SET = PersistentHashSet.create("RETROGRID");
	public final static Keyword DELIVERY_CONTEXT = RT.keyword(null, "deliveryContext");

	final static KeywordLookupSite deliveryContextSite = new KeywordLookupSite(RT.keyword(null, "deliveryContext"));
	static ILookupThunk deliveryContextThunk = deliveryContextSite;

	public Object invoke(Object obj) {
		// A set called as a function returns the element if present and null otherwise, so
		// "RETROGRID" gives TRUE while "VOD" or null gives FALSE.
		IFn boolean_fn = RETROGRID_SET;
		ILookupThunk thunk = deliveryContextThunk;
		Object val = thunk.get(obj);
		// The thunk returns itself on a type miss, so fault installs a thunk for obj's type and
		// the read is retried.
		if (thunk == val) {
			deliveryContextThunk = deliveryContextSite.fault(obj);
			val = deliveryContextThunk.get(obj);
		}
		return (((Boolean) RT.booleanCast(boolean_fn.invoke(val)))) ? Boolean.TRUE : Boolean.FALSE;
	}

	public void swapThunk(int i, ILookupThunk thunk) {
		if (i == 0)
			deliveryContextThunk = thunk;
	}
}
