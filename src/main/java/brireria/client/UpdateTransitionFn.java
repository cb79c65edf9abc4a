/*
 * Stamps a nested map with timing: invoking it merges its argument with a map whose :last and
 * :created entries both hold the :now value of the map captured at construction, read through
 * cached keyword lookup thunks.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateTransitionFn extends AFunction
{
	public static final Var MERGE = RT.var("clojure.core", "merge");
	public static final Keyword LAST = RT.keyword(null, "last");
	public static final Keyword NOW = RT.keyword(null, "now");
	public static final Keyword CREATED = RT.keyword(null, "created");
	/**
	 * Lookup sites and thunks are static, so every instance shares them; a fault or swapThunk
	 * affects all instances.
	 */
	final static KeywordLookupSite nowSite0 = new KeywordLookupSite(
		RT.keyword(null, "now"));
	static ILookupThunk nowThunk0 = nowSite0;
	final static KeywordLookupSite nowSite1 = new KeywordLookupSite(
		RT.keyword(null, "now"));
	static ILookupThunk nowThunk1 = nowSite1;
	Object state;

	public UpdateTransitionFn(Object state)
	{
		this.state = state;
	}

	@Override
	public Object invoke(Object arg)
	{
		IFn merge = (IFn) MERGE.getRawRoot();
		// a thunk that returns itself has missed; fault in a new one and retry
		ILookupThunk thunk0 = nowThunk0;
		Object now0 = thunk0.get(state);
		if (thunk0 == now0)
			now0 = (nowThunk0 = nowSite0.fault(state)).get(state);
		ILookupThunk thunk1 = nowThunk1;
		Object now1 = thunk1.get(state);
		if (thunk1 == now1)
			now1 = (nowThunk1 = nowSite1.fault(state)).get(state);
		// Both entries get the same :now value; e.g. state {:now 5} and arg {:a 1} give {:a 1,
		// :last 5, :created 5}.
		return merge.invoke(arg, RT.mapUniqueKeys(LAST, now0, CREATED, now1));
	}

	public void swapThunk(int index, ILookupThunk thunk)
	{
		// Indexes other than 0 and 1 change nothing.
		switch (index)
		{
			case 0:
				nowThunk0 = thunk;
				break;
			case 1:
				nowThunk1 = thunk;
				break;
		}
	}
}
