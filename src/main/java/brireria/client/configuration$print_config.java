/*
 * Prints the current root value of tiers-config with clojure.core/println, so the output goes to
 * *out*, and returns println's nil; the var is read on each call.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.configuration/print-config: prints the tiers configuration.
 */
public final class configuration$print_config extends AFunction {
    public static final Var PRINTLN = RT.var("clojure.core", "println");
    public static final Var TIERS_CONFIG = RT.var("brireria.client.configuration", "tiers-config");

    @Override
    public Object invoke() {
        return ((IFn) PRINTLN.getRawRoot()).invoke(TIERS_CONFIG.getRawRoot());
    }
}
