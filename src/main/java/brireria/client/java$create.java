package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.java/create: creates a client from a Java config map (String keys, become
 * keywords), its Java sink and time provider wrapped into functions.
 */
public final class java$create extends AFunction {
    public static final Var MASSAGE_INPUT = RT.var("brireria.client.util", "massage-input");
    public static final Var WRAP_FNS = RT.var("brireria.client.java", "wrap-fns");
    public static final Var CORE_CREATE = RT.var("brireria.client.core", "create");

    @Override
    public Object invoke(Object config) {
        Object massaged = ((IFn) MASSAGE_INPUT.getRawRoot()).invoke(config);
        return ((IFn) CORE_CREATE.getRawRoot()).invoke(((IFn) WRAP_FNS.getRawRoot()).invoke(massaged));
    }
}
