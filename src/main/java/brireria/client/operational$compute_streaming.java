/*
 * Reads :profile, :bandwidth and :availableBitrates from :operational :streaming; profile and
 * bandwidth are histories of stamped entries, and the last entry of each is the one in use.
 * compute-profiles gets :now and the whole profile history, and its non-nil results become a
 * vector, or nil when none remain. The current profile and bandwidth lose their :time through
 * unstamp. cleanup runs over the assembled map before it is wrapped under :streaming.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/compute-streaming: {:streaming ...} for an alive or stop event from the
 * streaming history kept under the state's :operational: the cumulative time of each profile up to
 * :now (compute-profiles), the profile and bandwidth in use, and the available bitrates; nil when
 * nothing was kept.
 */
public final class operational$compute_streaming extends AFunction {
    public static final Var LAST = RT.var("clojure.core", "last");
    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Keyword STREAMING = RT.keyword(null, "streaming");
    public static final Keyword PROFILE = RT.keyword(null, "profile");
    public static final Keyword BANDWIDTH = RT.keyword(null, "bandwidth");
    public static final Keyword AVAILABLE_BITRATES = RT.keyword(null, "availableBitrates");
    public static final Keyword PROFILES = RT.keyword(null, "profiles");
    public static final Keyword CURRENT_PROFILE = RT.keyword(null, "currentProfile");
    public static final Keyword CURRENT_BANDWIDTH = RT.keyword(null, "currentBandwidth");
    public static final Keyword TIME = RT.keyword(null, "time");
    public static final Keyword VALUE = RT.keyword(null, "value");
    public static final Var COMPUTE_PROFILES = RT.var("brireria.client.operational", "compute-profiles");
    public static final Var REMOVE = RT.var("clojure.core", "remove");
    public static final Var NIL_Q = RT.var("clojure.core", "nil?");
    public static final Var VEC = RT.var("clojure.core", "vec");
    public static final Var NOT_EMPTY = RT.var("clojure.core", "not-empty");
    public static final Var CLEANUP = RT.var("brireria.client.util", "cleanup");

    @Override
    public Object invoke(Object state) {
        Object streaming = RT.get(RT.get(state, OPERATIONAL), STREAMING);
        Object profile = RT.get(streaming, PROFILE);
        Object bandwidth = RT.get(streaming, BANDWIDTH);
        Object bitrates = RT.get(streaming, AVAILABLE_BITRATES);
        // profile and bandwidth count as absent when empty, but bitrates only when nil, so an
        // empty bitrates collection still yields a result.
        if (RT.seq(profile) == null && RT.seq(bandwidth) == null && bitrates == null) {
            return null;
        }
        Object profiles = null;
        if (RT.seq(profile) != null) {
            Object computed = ((IFn) COMPUTE_PROFILES.getRawRoot()).invoke(RT.get(state, NOW), profile);
            // remove nil? drops the entries compute-profiles gave as nil; not-empty turns an
            // all-nil outcome into nil, as if no profile was kept.
            profiles = ((IFn) NOT_EMPTY.getRawRoot()).invoke(((IFn) VEC.getRawRoot()).invoke(((IFn) REMOVE.getRawRoot()).invoke(NIL_Q.getRawRoot(), computed)));
        }
        // last of an empty or nil history is nil, so the current entries may be nil here, and so
        // may profiles.
        Object result = RT.mapUniqueKeys(
                PROFILES, profiles,
                CURRENT_PROFILE, unstamp(((IFn) LAST.getRawRoot()).invoke(profile)),
                CURRENT_BANDWIDTH, unstamp(((IFn) LAST.getRawRoot()).invoke(bandwidth)),
                AVAILABLE_BITRATES, bitrates);
        return RT.map(STREAMING, ((IFn) CLEANUP.getRawRoot()).invoke(result));
    }

    /**
     * A kept entry without its :time; a value that was kept wrapped as {:value v} is given back as
     * v.
     */
    static Object unstamp(Object entry) {
        // Anything that is not a persistent map, nil included, is returned as it is.
        if (!(entry instanceof IPersistentMap)) {
            return entry;
        }
        IPersistentMap value = ((IPersistentMap) entry).without(TIME);
        // Example: {:time 5 :value 3} becomes 3, while {:time 5 :id 2 :value 3} becomes {:id 2
        // :value 3}.
        return value.count() == 1 && value.containsKey(VALUE) ? value.valAt(VALUE) : value;
    }
}
