package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * brireria.client.event/update-zapping-session: in a TV context, stamps the play session of the
 * current playback with a zapSessionId (the state's :now as a string) and a zapTimestamp when the
 * playback is a zap (a channel or mode change) or a play session START, or when it has no zap
 * session yet; otherwise, and without a playback, the state is returned unchanged.
 */
public final class event$update_zapping_session extends AFunction {
    public static final Keyword PLAYBACK = RT.keyword(null, "playback");
    public static final Keyword PLAY_SESSION = RT.keyword(null, "playSession");
    public static final Keyword ZAP_SESSION_ID = RT.keyword(null, "zapSessionId");
    public static final Keyword ZAP_TIMESTAMP = RT.keyword(null, "zapTimestamp");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final AFn PLAY_SESSION_PATH = (AFn) RT.vector(PLAYBACK, PLAY_SESSION);
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public static final Var TIMESTAMP = RT.var("brireria.client.event", "timestamp");

    @Override
    public Object invoke(Object state, Object tvContext, Object isZap) {
        return invoke(state, tvContext, isZap, null);
    }

    @Override
    public Object invoke(Object state, Object tvContext, Object isZap, Object value) {
        if (!RT.booleanCast(RT.get(state, PLAYBACK)) || !RT.booleanCast(tvContext)) {
            return state;
        }
        Object playSession = ((IFn) GET_IN.getRawRoot()).invoke(state, PLAY_SESSION_PATH);
        boolean renew = RT.booleanCast(isZap) || Util.equiv("START", value) || RT.get(playSession, ZAP_SESSION_ID) == null;
        if (!renew) {
            return state;
        }
        Object stamped = RT.assoc(RT.assoc(playSession, ZAP_SESSION_ID, String.valueOf(RT.get(state, NOW))), ZAP_TIMESTAMP, ((IFn) TIMESTAMP.getRawRoot()).invoke(state));
        return ((IFn) ASSOC_IN.getRawRoot()).invoke(state, PLAY_SESSION_PATH, stamped);
    }
}
