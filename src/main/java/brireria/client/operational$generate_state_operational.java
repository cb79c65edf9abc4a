package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/generate-state-operational: on a new playback, the operational info
 * to store in the state ({:operational ... :streamingQualityPrev ...}, merged over it by the
 * caller). The stored info is carried on only when the playback goes on in the same TV context on
 * the same channel, without a context change and not as a start, and then the profile and
 * bandwidth in use are reset to the current time slot; otherwise it starts afresh. What the new
 * playback's params report (their :operational and :connectionType) is put in, profile, bandwidth
 * and modulation quality stamped with :time now.
 */
public final class operational$generate_state_operational extends AFunction {
    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");
    public static final Keyword STREAMING_QUALITY_PREV = RT.keyword(null, "streamingQualityPrev");
    public static final Keyword CONNECTION_TYPE = RT.keyword(null, "connectionType");
    public static final Keyword STREAMING_QUALITY = RT.keyword(null, "streamingQuality");
    public static final AFn PROFILE_PATH = (AFn) RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "profile"));
    public static final AFn BANDWIDTH_PATH = (AFn) RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "bandwidth"));
    public static final AFn AVAILABLE_BITRATES_PATH = (AFn) RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "availableBitrates"));
    public static final AFn MODULATION_QUALITY_PATH = (AFn) RT.vector(RT.keyword(null, "modulationQuality"));
    public static final AFn CONNECTION_TYPE_PATH = (AFn) RT.vector(CONNECTION_TYPE);
    public static final AFn LIC_EXP_PATH = (AFn) RT.vector(RT.keyword(null, "licExp"));
    public static final AFn TRACKS_PATH = (AFn) RT.vector(RT.keyword(null, "tracks"));
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public static final Var LAST = RT.var("clojure.core", "last");
    public static final Var NOT_EMPTY = RT.var("clojure.core", "not-empty");
    public static final Var PROCESS_AVAILABLE_BITRATES = RT.var("brireria.client.operational", "process-available-bitrates");

    @Override
    public Object invoke(Object state, Object params, Object isTvContext, Object prevChanIsNewChan, Object contextChange, Object isStart, Object now) {
        IFn getIn = (IFn) GET_IN.getRawRoot();
        IFn assocIn = (IFn) ASSOC_IN.getRawRoot();
        boolean continuing = RT.booleanCast(isTvContext) && RT.booleanCast(prevChanIsNewChan) && !RT.booleanCast(contextChange) && !RT.booleanCast(isStart);
        Object operational = PersistentArrayMap.EMPTY;
        if (continuing) {
            Object kept = RT.get(state, OPERATIONAL);
            operational = kept == null ? PersistentArrayMap.EMPTY : kept;
            for (AFn path : new AFn[]{PROFILE_PATH, BANDWIDTH_PATH}) {
                Object inUse = ((IFn) LAST.getRawRoot()).invoke(getIn.invoke(operational, path));
                if (inUse != null) {
                    operational = assocIn.invoke(operational, path, RT.vector(RT.assoc(inUse, action$operational_conj_to_key.TIME, now)));
                }
            }
        }
        Object reported = RT.get(params, OPERATIONAL);
        for (AFn path : new AFn[]{PROFILE_PATH, BANDWIDTH_PATH, MODULATION_QUALITY_PATH}) {
            Object value = getIn.invoke(reported, path);
            if (value != null) {
                operational = assocIn.invoke(operational, path, RT.vector(action$operational_conj_to_key.stamp(value, now)));
            }
        }
        for (AFn path : new AFn[]{CONNECTION_TYPE_PATH, LIC_EXP_PATH, TRACKS_PATH}) {
            Object value = getIn.invoke(reported, path);
            if (value != null) {
                operational = assocIn.invoke(operational, path, changes(value));
            }
        }
        Object connection = RT.get(params, CONNECTION_TYPE);
        if (connection != null && getIn.invoke(reported, CONNECTION_TYPE_PATH) == null) {
            operational = assocIn.invoke(operational, CONNECTION_TYPE_PATH, changes(connection));
        }
        Object bitrates = getIn.invoke(reported, AVAILABLE_BITRATES_PATH);
        if (bitrates != null) {
            operational = assocIn.invoke(operational, AVAILABLE_BITRATES_PATH, ((IFn) PROCESS_AVAILABLE_BITRATES.getRawRoot()).invoke(bitrates));
        }
        Object quality = RT.get(reported, STREAMING_QUALITY);
        if (quality != null) {
            operational = RT.assoc(operational, STREAMING_QUALITY, quality);
        }
        return RT.map(OPERATIONAL, ((IFn) NOT_EMPTY.getRawRoot()).invoke(operational),
                STREAMING_QUALITY_PREV, continuing ? RT.get(state, STREAMING_QUALITY_PREV) : null);
    }

    /**
     * The start of a vector of changes (see operational-conj-to-key-connection-type); a value that
     * already is such a vector, as in a playback replayed, is taken as it is.
     */
    private static Object changes(Object value) {
        return value instanceof clojure.lang.Sequential ? PersistentVector.create(RT.seq(value)) : RT.vector(value);
    }
}
