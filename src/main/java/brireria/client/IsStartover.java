/*
 * Tests whether a value's :deliveryContext entry is "STARTOVER" by calling a one-element set on
 * the looked-up value. The lookup thunk is cached in a static field that every instance shares,
 * and it is replaced when a value of an unhandled type arrives.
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

public final class IsStartover extends AFunction{
	public final static Var BOOLEAN_VAR = RT.var("clojure.core", "boolean");
	public final static AFn STARTOVER_SET = PersistentHashSet.create("STARTOVER");
	public final static Keyword DELIVERY_CONTEXT = RT.keyword(null, "deliveryContext");

	final static KeywordLookupSite deliveryContextSite = new KeywordLookupSite(RT.keyword(null, "deliveryContext"));
	static ILookupThunk deliveryContextThunk = deliveryContextSite;

	public Object invoke(Object obj){
		// The set returns its element when there is a match and null otherwise, so "STARTOVER"
		// yields TRUE and "RETROGRID" or null yields FALSE.
		IFn boolean_fn = STARTOVER_SET;
		ILookupThunk thunk = deliveryContextThunk;
		Object val = thunk.get(obj);
		// The thunk returns itself on a miss, so fault builds one for obj's type, saves it, and
		// the read is retried.
		if(thunk == val) {
			deliveryContextThunk = deliveryContextSite.fault(obj);
			val = deliveryContextThunk.get(obj);
		}
		return (RT.booleanCast(boolean_fn.invoke(val)) ? Boolean.TRUE : Boolean.FALSE);
	}

	public void swapThunk(int i, ILookupThunk thunk) {
		// Index 0 is the only lookup site, so any other index leaves the cache unchanged.
		if(i == 0)
			deliveryContextThunk = thunk;
	}
}
