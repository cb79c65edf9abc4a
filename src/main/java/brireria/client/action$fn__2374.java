package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.MultiFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * (defmulti process ...) of brireria.client.action: dispatches on the :action of its first argument,
 * the action map; the methods take [action state], and some callers pass a further argument. The
 * multimethod is made once, so loading the namespace again keeps the methods added to it.
 */
public final class action$fn__2374 extends AFunction {
    public static final Var PROCESS = RT.var("brireria.client.action", "process");
    public static final Var GLOBAL_HIERARCHY = RT.var("clojure.core", "global-hierarchy");
    public static final Keyword ACTION = RT.keyword(null, "action");
    public static final Keyword DEFAULT = RT.keyword(null, "default");

    @Override
    public Object invoke() {
        if (PROCESS.hasRoot() && PROCESS.getRawRoot() instanceof MultiFn) {
            return null;
        }
        PROCESS.bindRoot(new MultiFn("process", new RestFn() {
            @Override
            public int getRequiredArity() {
                return 1;
            }

            @Override
            protected Object doInvoke(Object action, Object more) {
                return RT.get(action, ACTION);
            }
        }, DEFAULT, GLOBAL_HIERARCHY));
        return PROCESS;
    }
}
