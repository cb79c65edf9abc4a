package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * brireria.client.operational/compute-tracks: {:tracks ...} with the tracks kept under the state's
 * :operational since the last alive, or nil when there are none.
 */
public final class operational$compute_tracks extends AFunction {
    public static final Keyword OPERATIONAL = RT.keyword(null, "operational");
    public static final Keyword TRACKS = RT.keyword(null, "tracks");

    @Override
    public Object invoke(Object state) {
        Object tracks = RT.get(RT.get(state, OPERATIONAL), TRACKS);
        return RT.seq(tracks) == null ? null : RT.map(TRACKS, tracks);
    }
}
