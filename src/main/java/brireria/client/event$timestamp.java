/*
 * Reads :now from the given map and returns whatever format-timestamp makes of it.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$timestamp extends AFunction{
public static final Var formatTimestampVar = RT.var("brireria.client.util", "format-timestamp");
final public static Keyword nowKey = RT.keyword(null, "now");
public Object invoke(Object obj){
        ILookupThunk thunk = nowThunk;
        Object now = thunk.get(obj);
        // A thunk that returns itself signals a miss, so the site is faulted, the new thunk is
        // cached in the static field and the lookup is repeated.
        return ((IFn) (formatTimestampVar.getRawRoot())).invoke((now == thunk) ? (nowThunk = nowSite.fault(obj)).get(obj) : now);
    }

/**
 * Lets the runtime swap the cached :now thunk; only index 0 exists.
 */
public void swapThunk(int index, ILookupThunk thunk){
    switch(index)
    {
    case 0:
        nowThunk = thunk;
        return;
    }
}

static final KeywordLookupSite nowSite = new KeywordLookupSite(RT.keyword(null, "now"));
static ILookupThunk nowThunk = nowSite;
}
