/*
 * Removes :tracks and then :vst from the :playback submap with two nested update-in calls and
 * returns the resulting state map.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/cleanup
 */
public final class OperationalCleanup extends AFunction {
    public static final Var UPDATE_IN = RT.var("clojure.core", "update-in");

    public static final Keyword PLAYBACK = RT.keyword(null, "playback");

    public static final AFn PLAYBACK_PATH = (AFn) RT.vector(PLAYBACK);

    public static final Var DISSOC = RT.var("clojure.core", "dissoc");

    public static final Keyword TRACKS = RT.keyword(null, "tracks");

    public static final AFn PLAYBACK_PATH_VST = (AFn) RT.vector(PLAYBACK);

    public static final Keyword VST = RT.keyword(null, "vst");

    @Override
    public Object invoke(Object data) {
        // Without a :playback entry, dissoc on nil returns nil, so the result gains a :playback
        // key bound to nil instead of staying without one.
        return ((IFn) UPDATE_IN.getRawRoot()).invoke(((IFn) UPDATE_IN.getRawRoot()).invoke(data, PLAYBACK_PATH, DISSOC.getRawRoot(), TRACKS), PLAYBACK_PATH_VST, DISSOC.getRawRoot(), VST);
    }
}
