package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.navigational/compute-banners-final: the final number of clicks and impressions of
 * each banner, from the summed :impr and :bclicks of the state's :nav with their :num renamed, as a
 * vector of maps with the banner id (:cd) as key and [impressions clicks] as value.
 */
public final class navigational$compute_banners_final extends AFunction {
    public static final Keyword NAV = RT.keyword(null, "nav");
    public static final Keyword IMPR = RT.keyword(null, "impr");
    public static final Keyword BCLICKS = RT.keyword(null, "bclicks");
    public static final Keyword CD = RT.keyword(null, "cd");
    public static final Var MAP = RT.var("clojure.core", "map");
    public static final Var VEC = RT.var("clojure.core", "vec");

    @Override
    public Object invoke(Object state) {
        Object nav = RT.get(state, NAV);
        IFn map = (IFn) MAP.getRawRoot();
        Object impressions = map.invoke(new navigational$compute_banners_final$fn__2212(), RT.get(nav, IMPR));
        Object clicks = map.invoke(new navigational$compute_banners_final$fn__2214(), RT.get(nav, BCLICKS));
        Object merged = new navigational$compute_banners_final$merge_on_key__2206().invoke(CD, impressions, clicks);
        return ((IFn) VEC.getRawRoot()).invoke(map.invoke(new navigational$compute_banners_final$fn__2216(), merged));
    }
}
