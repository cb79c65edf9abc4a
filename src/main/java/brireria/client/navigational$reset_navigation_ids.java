package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.navigational/reset-navigation-ids: new global and internal navigation session ids
 * (gNavSess and iNavSess under :nav :navSess), both the state's :now as a string.
 */
public final class navigational$reset_navigation_ids extends AFunction {
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final AFn G_NAV_SESS_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "gNavSess"));
    public static final AFn I_NAV_SESS_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavSess"));
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");

    @Override
    public Object invoke(Object state) {
        String id = String.valueOf(RT.get(state, NOW));
        IFn assocIn = (IFn) ASSOC_IN.getRawRoot();
        return assocIn.invoke(assocIn.invoke(state, G_NAV_SESS_PATH, id), I_NAV_SESS_PATH, id);
    }
}
