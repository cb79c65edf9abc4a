package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.navigational/compute-tabs-final: the cumulative time of each tab visited, from the
 * tabs kept under the state's :nav.
 */
public final class navigational$compute_tabs_final extends AFunction {
    public static final AFn NAV_TABS_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "tabs"));
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var SUM_TABS = RT.var("brireria.client.navigational", "sum-tabs");

    @Override
    public Object invoke(Object state) {
        return ((IFn) SUM_TABS.getRawRoot()).invoke(((IFn) GET_IN.getRawRoot()).invoke(state, NAV_TABS_PATH));
    }
}
