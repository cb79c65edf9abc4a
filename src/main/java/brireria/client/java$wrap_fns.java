package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.java/wrap-fns: wraps the Java objects a config may carry under :putFn (an event
 * sink) and :timeFn (a time provider) into the functions the core calls; a config without them is
 * returned as it is.
 */
public final class java$wrap_fns extends AFunction {
    public static final Keyword PUT_FN = RT.keyword(null, "putFn");
    public static final Keyword TIME_FN = RT.keyword(null, "timeFn");
    public static final Var WRAP_PUTFN = RT.var("brireria.client.java", "wrap-putfn");
    public static final Var WRAP_TIMEFN = RT.var("brireria.client.java", "wrap-timefn");

    @Override
    public Object invoke(Object config) {
        Object putFn = RT.get(config, PUT_FN);
        if (putFn != null && !(putFn instanceof IFn)) {
            config = RT.assoc(config, PUT_FN, ((IFn) WRAP_PUTFN.getRawRoot()).invoke(putFn));
        }
        Object timeFn = RT.get(config, TIME_FN);
        if (timeFn != null && !(timeFn instanceof IFn)) {
            config = RT.assoc(config, TIME_FN, ((IFn) WRAP_TIMEFN.getRawRoot()).invoke(timeFn));
        }
        return config;
    }
}
