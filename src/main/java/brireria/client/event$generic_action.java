package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/generic-action: creates a `generic.action` event through create from the
 * params (module, event and details); a module or event the params name replaces the generic one.
 */
public final class event$generic_action extends AFunction {
    public static final Var CREATE = RT.var("brireria.client.event", "create");
    public static final Var PARSE_DETAILS = RT.var("brireria.client.event", "parse-details");
    public static final Keyword MODULE = RT.keyword(null, "module");
    public static final Keyword EVENT = RT.keyword(null, "event");

    @Override
    public Object invoke(Object state, Object params) {
        return ((IFn) CREATE.getRawRoot()).invoke(state, RT.mapUniqueKeys(MODULE, "generic", EVENT, "action"), ((IFn) PARSE_DETAILS.getRawRoot()).invoke(params));
    }
}
