package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.navigational/ends-with: true if string ends with substr (both taken as their str,
 * so ids that are numbers compare by their text).
 */
public final class navigational$ends_with extends AFunction {
    public static final Var STR = RT.var("clojure.core", "str");

    @Override
    public Object invoke(Object string, Object substr) {
        IFn str = (IFn) STR.getRawRoot();
        return ((String) str.invoke(string)).endsWith((String) str.invoke(substr)) ? Boolean.TRUE : Boolean.FALSE;
    }
}
