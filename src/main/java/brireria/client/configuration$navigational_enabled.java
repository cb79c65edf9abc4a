package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.configuration/navigational-enabled: the :navigationalEnabled flag of the named tier; nil for a tier that
 * tiers-config does not hold.
 */
public final class configuration$navigational_enabled extends AFunction {
    public static final Var GET_CONFIG = RT.var("brireria.client.configuration", "get-config");
    public static final Keyword FLAG = RT.keyword(null, "navigationalEnabled");

    @Override
    public Object invoke(Object name) {
        return RT.get(((IFn) GET_CONFIG.getRawRoot()).invoke(name), FLAG);
    }
}
