/*
 * Reads :now from the given map and returns the result of passing it to format-timestamp.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$timestamp extends AFunction {
    public final static Var format_timestamp = RT.var("brireria.client.util", "format-timestamp");
    public final static Keyword kw__now = RT.keyword(null, "now");
    final static KeywordLookupSite nowSite = new KeywordLookupSite(RT.keyword(null, "now"));
    static ILookupThunk nowThunk = nowSite;

    @Override
    public Object invoke(Object m) {
        ILookupThunk thunk = nowThunk;
        // The lookup thunk returns itself when it cannot serve this kind of map. In that case
        // fault builds a new thunk, caches it in nowThunk, and the lookup is repeated.
        Object value = thunk.get(m);
        return ((IFn)format_timestamp.getRawRoot()).invoke((thunk == value) ?
                (nowThunk = nowSite.fault(m)).get(m)
                : value);
    }

    /**
     * Lets the runtime replace the cached thunk; index 0 is the only slot.
     */
    public void swapThunk(int i, ILookupThunk t) {
        switch (i) {
            case 0:
                nowThunk = t;
        }
    }
}
