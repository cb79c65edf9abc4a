package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/play-start: creates a `play.start` event through create for the playback
 * given as params (new-playback passes the one it just stored), with the "play" time intervals and
 * the playback information operational/start-update reports for a start.
 */
public final class event$play_start extends AFunction {
    public static final Var CREATE = RT.var("brireria.client.event", "create");
    public static final Var TIMEINTERVAL = RT.var("brireria.client.event", "timeinterval");
    public static final Var START_UPDATE = RT.var("brireria.client.operational", "start-update");
    public static final Keyword MODULE = RT.keyword(null, "module");
    public static final Keyword EVENT = RT.keyword(null, "event");
    public static final Keyword TIME_INTERVAL = RT.keyword(null, "timeInterval");
    public static final Keyword PLAYBACK = RT.keyword(null, "playback");

    @Override
    public Object invoke(Object state, Object params) {
        Object withPlayback = params == null ? state : RT.assoc(state, PLAYBACK, params);
        return ((IFn) CREATE.getRawRoot()).invoke(state,
                RT.mapUniqueKeys(MODULE, "play", EVENT, "start", TIME_INTERVAL, ((IFn) TIMEINTERVAL.getRawRoot()).invoke(state, "play")),
                ((IFn) START_UPDATE.getRawRoot()).invoke(withPlayback));
    }
}
