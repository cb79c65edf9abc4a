/*
 * Builds a playback keepalive event by handing create two params maps: first the fixed module,
 * event and "play" interval, then what alive-event returns for the state. create merges them left
 * to right, so any :module, :event or :timeInterval key in alive-event's map overrides the first
 * map's value.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.event/play-alive: creates a `play.alive` event through create, with the "play"
 * time intervals and the playback information operational/alive-event computes from the state.
 */
public final class event$play_alive extends AFunction {
    public static final Var CREATE = RT.var("brireria.client.event", "create");
    public static final Var TIMEINTERVAL = RT.var("brireria.client.event", "timeinterval");
    public static final Var ALIVE_EVENT = RT.var("brireria.client.operational", "alive-event");
    public static final Keyword MODULE = RT.keyword(null, "module");
    public static final Keyword EVENT = RT.keyword(null, "event");
    public static final Keyword TIME_INTERVAL = RT.keyword(null, "timeInterval");

    @Override
    public Object invoke(Object state) {
        // If alive-event returns nil, merging it adds nothing and the first map's entries stand.
        return ((IFn) CREATE.getRawRoot()).invoke(state,
                RT.mapUniqueKeys(MODULE, "play", EVENT, "alive", TIME_INTERVAL, ((IFn) TIMEINTERVAL.getRawRoot()).invoke(state, "play")),
                ((IFn) ALIVE_EVENT.getRawRoot()).invoke(state));
    }
}
