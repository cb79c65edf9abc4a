/*
 * Records a click: it takes the action's :params map, stamps it under :tsmp with navigational
 * timestamp of the current state, and appends it under :clicks through navigational-conj-to-key,
 * returning the new state.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionClickTimestamp extends AFunction {
public static final Keyword PARAMS_KW = RT.keyword(null, "params");
public static final Var CONJ_TO_KEY = RT.var("brireria.client.navigational", "navigational-conj-to-key");
public static final Var ASSOC = RT.var("clojure.core", "assoc");
public static final Keyword TSMP_KW = RT.keyword(null, "tsmp");
public static final Var TIMESTAMP = RT.var("brireria.client.navigational", "timestamp");
public static final Keyword CLICKS_KW = RT.keyword(null, "clicks");

public ActionClickTimestamp() {
}

@Override
public Object invoke(Object params, Object state) {
    ILookupThunk thunk = paramsThunk;
    Object actionParams = thunk.get(params);
    // A lookup that returns the thunk itself is a miss. fault caches a thunk for this map's class
    // in paramsThunk, and the lookup is retried on it.
    params = thunk == actionParams ? (paramsThunk = PARAMS_SITE.fault(params)).get(params) : actionParams;
    return ((IFn)(CONJ_TO_KEY.getRawRoot())).invoke(state,((IFn)(ASSOC.getRawRoot())).invoke(params,TSMP_KW,((IFn)(TIMESTAMP.getRawRoot())).invoke(state)),CLICKS_KW);
}
 static final KeywordLookupSite PARAMS_SITE = new KeywordLookupSite(RT.keyword(null, "params"));
static ILookupThunk paramsThunk = PARAMS_SITE;

/**
 * Index 0 is the only slot; any other index changes nothing.
 */
public void swapThunk(int i, ILookupThunk thunk){
	switch(i)
			{
	case 0:
		paramsThunk = thunk;
		break;
	}
}
}
