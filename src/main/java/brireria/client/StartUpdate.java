/*
 * Cleans the :playback map taken from an operational map by removing its time stamps and its
 * profile history, and returns that cleaned playback rather than the whole operational map. It
 * reads :streaming and :modulationQuality once from the untouched playback. It then passes the map
 * through up to four update-in/dissoc steps, each run only when the value it was read from is
 * truthy. Each clojure.core function is fetched from its Var's root binding at call time, so a
 * redefined var is picked up on the next call.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class StartUpdate extends AFunction {
    public static final Var GET_IN =
        RT.var("clojure.core", "get-in");
    public static final Keyword PLAYBACK =
        (Keyword.intern(null, "playback"));
    public static final AFn PLAYBACK_PATH =
        (AFn)(RT.vector((new Object[] { PLAYBACK})));
    public static final Keyword STREAMING =
        (Keyword.intern(null, "streaming"));
    public static final AFn STREAMING_PATH =
        (AFn)(RT.vector((new Object[] { STREAMING})));
    public static final Keyword MODULATION_QUALITY =
        (Keyword.intern(null, "modulationQuality"));
    public static final AFn MODULATION_QUALITY_PATH =
        (AFn)(RT.vector((new Object[] { MODULATION_QUALITY})));
    public static final Var UPDATE_IN =
        RT.var("clojure.core", "update-in");
    /**
     * Holds the same key as STREAMING_PATH; it names the map that loses :profiles.
     */
    public static final AFn PROFILES_PARENT_PATH =
        (AFn)(RT.vector((new Object[] { STREAMING})));
    public static final Var DISSOC =
        RT.var("clojure.core", "dissoc");
    public static final Keyword PROFILES =
        (Keyword.intern(null, "profiles"));
    public static final Keyword CURRENT_PROFILE =
        (Keyword.intern(null, "currentProfile"));
    public static final AFn STREAMING_CURRENT_PROFILE_PATH =
        (AFn)(RT.vector((new Object[] { STREAMING, CURRENT_PROFILE})));
    public static final Keyword TIME =
        (Keyword.intern(null, "time"));
    public static final Keyword CURRENT_BANDWIDTH =
        (Keyword.intern(null, "currentBandwidth"));
    public static final AFn STREAMING_CURRENT_BANDWIDTH_PATH =
        (AFn)(RT.vector((new Object[] { STREAMING, CURRENT_BANDWIDTH })));
    public static final AFn MODULATION_QUALITY_DISSOC_PATH =
        (AFn)(RT.vector((new Object[] { MODULATION_QUALITY })));

    @Override
    public Object invoke(Object operational) {
        // get-in with a one-key path behaves like get, so a nil operational gives a nil playback,
        // and every later step then returns nil.
        Object playback = ((IFn)(GET_IN
                                       .getRawRoot())).invoke(operational,
                                                              PLAYBACK_PATH);
        Object streaming = ((IFn)(GET_IN
                                      .getRawRoot())).invoke(playback,
                                                             STREAMING_PATH);
        Object modulation_quality =
            ((IFn)(GET_IN
                       .getRawRoot())).invoke(playback,
                                              MODULATION_QUALITY_PATH);
        // Clojure truthiness applies here: only nil and Boolean.FALSE count as absent, so an empty
        // :streaming map still takes the dissoc branch.
        Object withoutProfiles;
        {
            Object present = streaming;
            if(present == null || present == Boolean.FALSE)
                withoutProfiles = playback;
            else
                withoutProfiles =
                    ((IFn)(UPDATE_IN
                               .getRawRoot())).invoke(playback,
                                                      PROFILES_PARENT_PATH,
                                                      DISSOC
                                                          .getRawRoot(),
                                                      PROFILES);
        }
        // update-in builds any missing level. When :streaming exists but has no :currentProfile,
        // the result gains :currentProfile nil, because dissoc on nil returns nil.
        Object withoutProfileTime;
        {
            // The test reuses streaming from the untouched playback; removing :profiles never
            // removes :streaming itself, so the answer stays the same.
            Object present = streaming;
            if(present == null || present == Boolean.FALSE)
                withoutProfileTime = withoutProfiles;
            else
                withoutProfileTime =
                    ((IFn)(UPDATE_IN
                               .getRawRoot())).invoke(withoutProfiles,
                                                      STREAMING_CURRENT_PROFILE_PATH,
                                                      DISSOC
                                                          .getRawRoot(),
                                                      TIME);
        }
        Object withoutBandwidthTime;
        {
            Object present = streaming;
            if(present == null || present == Boolean.FALSE)
                withoutBandwidthTime = withoutProfileTime;
            else
                withoutBandwidthTime =
                    ((IFn)(UPDATE_IN
                               .getRawRoot())).invoke(withoutProfileTime,
                                                      STREAMING_CURRENT_BANDWIDTH_PATH,
                                                      DISSOC
                                                          .getRawRoot(),
                                                      TIME);
        }
        {
            // Example: {:streaming {:profiles [p] :currentProfile {:id 1 :time 5}
            // :currentBandwidth {:v 3 :time 5}} :modulationQuality {:q 2 :time 5}} comes out as
            // {:streaming {:currentProfile {:id 1} :currentBandwidth {:v 3}} :modulationQuality
            // {:q 2}}.
            Object present = modulation_quality;
            return present != null && present != Boolean.FALSE ?
                ((IFn)(UPDATE_IN
                           .getRawRoot())).invoke(withoutBandwidthTime,
                                                  MODULATION_QUALITY_DISSOC_PATH,
                                                  DISSOC
                                                      .getRawRoot(),
                                                  TIME)
                : withoutBandwidthTime;
        }
    }
}
