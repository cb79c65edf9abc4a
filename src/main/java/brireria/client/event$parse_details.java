package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/parse-details: splits the params of a generic action into the event's
 * :module and :event and its :details, which hold the given :details together with every other
 * entry of the params; nil entries are left out.
 */
public final class event$parse_details extends AFunction {
    public static final Keyword MODULE = RT.keyword(null, "module");
    public static final Keyword EVENT = RT.keyword(null, "event");
    public static final Keyword DETAILS = RT.keyword(null, "details");
    public static final Var MERGE = RT.var("clojure.core", "merge");
    public static final Var NOT_EMPTY = RT.var("clojure.core", "not-empty");
    public static final Var CLEANUP = RT.var("brireria.client.util", "cleanup");

    @Override
    public Object invoke(Object params) {
        Object rest = RT.dissoc(RT.dissoc(RT.dissoc(params, MODULE), EVENT), DETAILS);
        Object details = ((IFn) NOT_EMPTY.getRawRoot()).invoke(((IFn) MERGE.getRawRoot()).invoke(RT.get(params, DETAILS), rest));
        return ((IFn) CLEANUP.getRawRoot()).invoke(RT.mapUniqueKeys(MODULE, RT.get(params, MODULE), EVENT, RT.get(params, EVENT), DETAILS, details));
    }
}
