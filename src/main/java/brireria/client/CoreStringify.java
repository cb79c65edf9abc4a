/*
 * Turns a sequence of events into JSON lines by mapping clj->json over them and joining the
 * results with newlines.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class CoreStringify extends AFunction
{
    public static final Var JOIN = RT.var("clojure.string", "join");
    public static final Object SEPARATOR = '\n';
    public static final Var MAP = RT.var("clojure.core", "map");
    public static final Var CLJ_TO_JSON = RT.var("brireria.client.util", "clj->json");
    
    @Override
    public Object invoke(final Object events) {
        // Two events e1 and e2 give "json(e1)\njson(e2)". An empty or nil sequence gives the empty
        // string.
        return ((IFn)CoreStringify.JOIN.getRawRoot()).invoke(CoreStringify.SEPARATOR, ((IFn)CoreStringify.MAP.getRawRoot()).invoke(CoreStringify.CLJ_TO_JSON.getRawRoot(), events));
    }
}
