package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/compute-streaming-quality: {:streamingQuality diffs}, how much each
 * streaming quality counter kept under the state's :operational grew since the last alive
 * (:streamingQualityPrev); nil when no streaming quality is kept.
 */
public final class operational$compute_streaming_quality extends AFunction {
    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");
    public static final Keyword STREAMING_QUALITY = RT.keyword(null, "streamingQuality");
    public static final Keyword STREAMING_QUALITY_PREV = RT.keyword(null, "streamingQualityPrev");
    public static final Var KEYS = RT.var("clojure.core", "keys");
    public static final Var STREAMING_QUALITY_DIFFS = RT.var("brireria.client.operational", "streaming-quality-diffs");

    @Override
    public Object invoke(Object state) {
        Object quality = RT.get(RT.get(state, OPERATIONAL), STREAMING_QUALITY);
        if (RT.seq(quality) == null) {
            return null;
        }
        Object diffs = ((IFn) STREAMING_QUALITY_DIFFS.getRawRoot()).invoke(PersistentArrayMap.EMPTY, quality, RT.get(state, STREAMING_QUALITY_PREV), ((IFn) KEYS.getRawRoot()).invoke(quality));
        return RT.map(STREAMING_QUALITY, diffs);
    }
}
