package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/play-stop: creates a `play.stop` event through create, with the "play" time
 * intervals, the playback information operational/stop-update computes from the state, and the
 * stop's :reason and :error from the params (the reason of the logged action when the params carry
 * none).
 */
public final class event$play_stop extends AFunction {
    public static final Var CREATE = RT.var("brireria.client.event", "create");
    public static final Var TIMEINTERVAL = RT.var("brireria.client.event", "timeinterval");
    public static final Var STOP_UPDATE = RT.var("brireria.client.operational", "stop-update");
    public static final Keyword MODULE = RT.keyword(null, "module");
    public static final Keyword EVENT = RT.keyword(null, "event");
    public static final Keyword TIME_INTERVAL = RT.keyword(null, "timeInterval");
    public static final Keyword REASON = RT.keyword(null, "reason");
    public static final Keyword ERROR = RT.keyword(null, "error");

    @Override
    public Object invoke(Object state, Object params) {
        Object reason = RT.get(params, REASON);
        return ((IFn) CREATE.getRawRoot()).invoke(state,
                RT.mapUniqueKeys(MODULE, "play", EVENT, "stop", TIME_INTERVAL, ((IFn) TIMEINTERVAL.getRawRoot()).invoke(state, "play")),
                ((IFn) STOP_UPDATE.getRawRoot()).invoke(state),
                RT.mapUniqueKeys(REASON, reason != null ? reason : RT.get(state, REASON), ERROR, RT.get(params, ERROR)));
    }
}
