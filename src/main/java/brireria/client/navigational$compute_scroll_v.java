/*
 * Merges the new scroll params over the kept :vScroll map, so their values win for every other
 * key. It then restores the old :ord when that one is larger or the params carry none.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.navigational/compute-scroll-v: records a vertical scroll of the page under the
 * state's :nav :vScroll, keeping the furthest position (:ord) reached.
 */
public final class navigational$compute_scroll_v extends AFunction {
    public static final AFn V_SCROLL_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "vScroll"));
    public static final Keyword ORD = RT.keyword(null, "ord");
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public static final Var MERGE = RT.var("clojure.core", "merge");

    @Override
    public Object invoke(Object state, Object params) {
        Object previous = ((IFn) GET_IN.getRawRoot()).invoke(state, V_SCROLL_PATH);
        Object scroll = ((IFn) MERGE.getRawRoot()).invoke(previous, params);
        Object oldOrd = RT.get(previous, ORD);
        Object newOrd = RT.get(params, ORD);
        // Example: a kept :ord of 40 with a new :ord of 25 gives 40; a new 60 gives 60; with no
        // new :ord, 40 stays. With no kept :ord, the merged value stands.
        if (oldOrd != null && (newOrd == null || Numbers.gt(oldOrd, newOrd))) {
            scroll = RT.assoc(scroll, ORD, oldOrd);
        }
        return ((IFn) ASSOC_IN.getRawRoot()).invoke(state, V_SCROLL_PATH, scroll);
    }
}
