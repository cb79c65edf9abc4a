package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.core/create: a new client, an atom holding the ClientState built from the
 * default config with the given config merged over it.
 */
public final class core$create extends AFunction {
    public static final Var MERGE = RT.var("clojure.core", "merge");
    public static final Var DEFAULT_CONFIG = RT.var("brireria.client.core", "default-config");
    public static final Var MAP_TO_CLIENT_STATE = RT.var("brireria.client.core", "map->ClientState");

    @Override
    public Object invoke(Object config) {
        Object state = ((IFn) MERGE.getRawRoot()).invoke(DEFAULT_CONFIG.getRawRoot(), config);
        return new Atom(((IFn) MAP_TO_CLIENT_STATE.getRawRoot()).invoke(state));
    }
}
