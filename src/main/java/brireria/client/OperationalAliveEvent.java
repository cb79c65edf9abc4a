/*
 * Builds an alive event from a client state map. The :playback submap, stripped of seven keys, is
 * merged with the results of six compute functions in brireria.client.operational, each given the
 * whole state. The :playback lookup goes through a cached keyword lookup site. Its thunk is kept
 * in a static field and can be replaced through swapThunk.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/alive-event
 */
public final class OperationalAliveEvent extends AFunction {
    public static final Var MERGE = RT.var("clojure.core", "merge");

    public static final Var DISSOC = RT.var("clojure.core", "dissoc");

    public static final Keyword PLAYBACK = RT.keyword(null, "playback");

    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");

    public static final Keyword STREAMING = RT.keyword(null, "streaming");

    public static final Keyword STREAMING_QUALITY = RT.keyword(null, "streamingQuality");

    public static final Keyword MODULATION_QUALITY = RT.keyword(null, "modulationQuality");

    public static final Keyword VST = RT.keyword(null, "vst");

    public static final Keyword CODEC_QUALITY = RT.keyword(null, "codecQuality");

    public static final Keyword TRACKS = RT.keyword(null, "tracks");

    public static final Var COMPUTE_MODULATION_QUALITY = RT.var("brireria.client.operational", "compute-modulation-quality");

    public static final Var COMPUTE_STREAMING_QUALITY = RT.var("brireria.client.operational", "compute-streaming-quality");

    public static final Var COMPUTE_CONNECTION_TYPE = RT.var("brireria.client.operational", "compute-connection-type");

    public static final Var COMPUTE_LICENSE_EXPIRATION = RT.var("brireria.client.operational", "compute-license-expiration");

    public static final Var COMPUTE_TRACKS = RT.var("brireria.client.operational", "compute-tracks");

    public static final Var COMPUTE_STREAMING = RT.var("brireria.client.operational", "compute-streaming");

    @Override
    public Object invoke(Object data) {
        // The thunk returns itself when it cannot serve this kind of target, which is how a miss
        // is told apart from a stored nil.
        ILookupThunk thunk = playbackThunk;
        Object playback = thunk.get(data);
        if (thunk == playback) {
            // the cached lookup missed; ask the site for a new one
            playback = (playbackThunk = PLAYBACK_SITE.fault(data)).get(data);
        }
        // Removed keys reach the event only if a compute result puts them back. A missing
        // :playback gives nil here, which merge treats as an empty starting map.
        Object streamingData = ((IFn) DISSOC.getRawRoot()).invoke(playback, OPERATIONAL, STREAMING, STREAMING_QUALITY, MODULATION_QUALITY, VST, CODEC_QUALITY, TRACKS);
        // merge applies its arguments left to right, so on a shared key the later result wins.
        // compute-streaming, passed last, overrides every earlier value.
        return ((IFn) MERGE.getRawRoot()).invoke(
                    streamingData,
                    ((IFn) COMPUTE_MODULATION_QUALITY.getRawRoot()).invoke(data),
                    ((IFn) COMPUTE_STREAMING_QUALITY.getRawRoot()).invoke(data),
                    ((IFn) COMPUTE_CONNECTION_TYPE.getRawRoot()).invoke(data),
                    ((IFn) COMPUTE_LICENSE_EXPIRATION.getRawRoot()).invoke(data),
                    ((IFn) COMPUTE_TRACKS.getRawRoot()).invoke(data),
                    ((IFn) COMPUTE_STREAMING.getRawRoot()).invoke(data));
    }
    
    /**
     * Create an out-of-band slot in order to perform a faster keyword lookup.
     */
    final static KeywordLookupSite PLAYBACK_SITE = new KeywordLookupSite(PLAYBACK);

    /**
     * Static, so the cached thunk is shared by every instance and thread. It starts as the site
     * itself, so the first lookup on a map goes through fault.
     */
    static ILookupThunk playbackThunk = PLAYBACK_SITE;

    /**
     * Only index 0, the :playback site, is handled; any other index leaves the cache as it is.
     */
    public void swapThunk(int index, ILookupThunk thunk) {
        if (index == 0) playbackThunk = thunk;
    }
}
