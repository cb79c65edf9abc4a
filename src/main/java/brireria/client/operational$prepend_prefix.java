/*
 * Builds a vector of keywords, each made by joining the prefix and an element with a hyphen and
 * passing the text through the hyphenated-name-to-camel-case-name var. The var is read at each
 * call, so a redefinition takes effect at once. A nil or empty coll gives an empty vector.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/prepend-prefix: the keywords of coll with prefix put in front in camel
 * case, :avg and [:snr :powerLevel] giving [:avgSnr :avgPowerLevel].
 */
public final class operational$prepend_prefix extends AFunction {
    public static final Var CAMEL_CASE = RT.var("brireria.client.operational", "hyphenated-name-to-camel-case-name");

    @Override
    public Object invoke(Object prefix, Object coll) {
        IFn camelCase = (IFn) CAMEL_CASE.getRawRoot();
        IPersistentVector result = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(coll); s != null; s = s.next()) {
            // Keywords and symbols give their name without the colon and namespace, other values
            // their string form; :avg with :powerLevel joins to "avg-powerLevel", which becomes
            // "avgPowerLevel" because only the first letter after the hyphen changes.
            String name = name(prefix) + "-" + name(s.first());
            result = result.cons(Keyword.intern(null, (String) camelCase.invoke(name)));
        }
        return result;
    }

    private static String name(Object x) {
        return x instanceof Named ? ((Named) x).getName() : String.valueOf(x);
    }
}
