package brireria.client;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * brireria.client.event/create: creates an event from what the state holds (protocol and app
 * version, the iso-8601 timestamp of :now, the session) and merges in the maps in params, later
 * ones winning; nil entries are removed. The schema/constraint validation the namespace doc speaks
 * of belongs to brireria.client.schema, which is not in this tree, so none is done here.
 */
public final class event$create extends RestFn {
    public static final Keyword PROTOCOL_VERSION = RT.keyword(null, "protocolVersion");
    public static final Keyword APP_VERSION = RT.keyword(null, "appVersion");
    public static final Keyword TIMESTAMP = RT.keyword(null, "timestamp");
    public static final Keyword SESSION = RT.keyword(null, "session");
    public static final Var EVENT_TIMESTAMP = RT.var("brireria.client.event", "timestamp");
    public static final Var MERGE = RT.var("clojure.core", "merge");
    public static final Var CLEANUP = RT.var("brireria.client.util", "cleanup");

    @Override
    public int getRequiredArity() {
        return 1;
    }

    @Override
    protected Object doInvoke(Object state, Object params) {
        Object event = RT.mapUniqueKeys(
                PROTOCOL_VERSION, RT.get(state, PROTOCOL_VERSION),
                APP_VERSION, RT.get(state, APP_VERSION),
                TIMESTAMP, ((IFn) EVENT_TIMESTAMP.getRawRoot()).invoke(state),
                SESSION, RT.get(state, SESSION));
        for (ISeq s = RT.seq(params); s != null; s = s.next()) {
            event = ((IFn) MERGE.getRawRoot()).invoke(event, s.first());
        }
        return ((IFn) CLEANUP.getRawRoot()).invoke(event);
    }
}
