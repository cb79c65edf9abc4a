/*
 * Reads both vectors with get-in and passes each through its calc function and vec. It then writes
 * them back with two nested assoc-in calls, so the state leaves with :hScrollInt and :hScrollOrd
 * replaced and all its other keys kept.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.navigational/compute-scroll-h: folds the horizontal scrolls kept under the
 * state's :nav, the interactions (:hScrollInt) into their count and the positions (:hScrollOrd)
 * into the furthest one reached, per strip.
 */
public final class navigational$compute_scroll_h extends AFunction {
    /**
     * Both paths start at :nav, so if :nav is absent, assoc-in creates it as a map when it writes.
     */
    public static final AFn H_SCROLL_INT_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "hScrollInt"));
    public static final AFn H_SCROLL_ORD_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "hScrollOrd"));
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public static final Var VEC = RT.var("clojure.core", "vec");
    public static final Var CALC_SCROLL_INTERACTIONS = RT.var("brireria.client.navigational", "calc-scroll-interactions");
    public static final Var CALC_SCROLL_ORD = RT.var("brireria.client.navigational", "calc-scroll-ord");

    @Override
    public Object invoke(Object state) {
        IFn getIn = (IFn) GET_IN.getRawRoot();
        IFn assocIn = (IFn) ASSOC_IN.getRawRoot();
        IFn vec = (IFn) VEC.getRawRoot();
        // vec makes each result a vector whatever seq the calc function returns, and a nil result
        // becomes an empty vector.
        Object interactions = vec.invoke(((IFn) CALC_SCROLL_INTERACTIONS.getRawRoot()).invoke(getIn.invoke(state, H_SCROLL_INT_PATH)));
        Object ords = vec.invoke(((IFn) CALC_SCROLL_ORD.getRawRoot()).invoke(getIn.invoke(state, H_SCROLL_ORD_PATH)));
        // The inner assoc-in writes the interactions first; the outer one then sets the positions
        // on that updated state, so neither write is lost.
        return assocIn.invoke(assocIn.invoke(state, H_SCROLL_INT_PATH, interactions), H_SCROLL_ORD_PATH, ords);
    }
}
