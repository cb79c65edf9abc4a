/*
 * Finds a tier configuration by name, scanning tiers-config in order and returning the first
 * match, or nil when none matches or the config is empty.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * brireria.client.configuration/get-config: the entry of tiers-config with the given :name, or nil.
 */
public final class configuration$get_config extends AFunction {
    public static final Var TIERS_CONFIG = RT.var("brireria.client.configuration", "tiers-config");
    public static final Keyword NAME = RT.keyword(null, "name");

    @Override
    public Object invoke(Object name) {
        for (ISeq tiers = RT.seq(TIERS_CONFIG.getRawRoot()); tiers != null; tiers = tiers.next()) {
            // Util.equiv compares as Clojure = does; with duplicate names the earliest entry wins.
            if (Util.equiv(name, RT.get(tiers.first(), NAME))) {
                return tiers.first();
            }
        }
        return null;
    }
}
