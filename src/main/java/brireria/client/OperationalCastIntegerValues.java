/*
 * Normalises numeric fields of a top-level state map with clojure.core/int. It casts bitrate and
 * frameRate under streaming profile; frequency, modulation, symbolRate, fecInner and fecOuter
 * under streaming cableModulation; and the rendered, decoded and dropped frame counters under
 * codecQuality. Finally, the top-level streamingQuality map is handed with int to
 * brireria.client.util/map-kv. Eleven blocks thread data0 in order. Each block tests its path with
 * get-in and applies update-in only for a value that is neither nil nor false.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/cast-integer-values
 */
public final class OperationalCastIntegerValues extends AFunction {
    public static final Var GET_IN = RT.var("clojure.core", "get-in");

    public static final Keyword STREAMING = RT.keyword(null, "streaming");

    public static final Keyword PROFILE = RT.keyword(null, "profile");

    public static final Keyword BITRATE = RT.keyword(null, "bitrate");

    /**
     * Paths here start at the top of the map, with no :operational level. The same fields nested
     * under :operational are not touched by this function.
     */
    public static final AFn BITRATE_PATH = (AFn) RT.vector(STREAMING, PROFILE, BITRATE);

    public static final Var UPDATE_IN = RT.var("clojure.core", "update-in");

    public static final AFn BITRATE_PATH_UPDATE = (AFn) RT.vector(STREAMING, PROFILE, BITRATE);

    public static final Var INT = RT.var("clojure.core", "int");

    public static final Keyword FRAME_RATE = RT.keyword(null, "frameRate");

    public static final AFn FRAME_RATE_PATH = (AFn) RT.vector(STREAMING, PROFILE, FRAME_RATE);

    public static final AFn FRAME_RATE_PATH_UPDATE = (AFn) RT.vector(STREAMING, PROFILE, FRAME_RATE);

    public static final Keyword CABLE_MODULATION = RT.keyword(null, "cableModulation");

    public static final Keyword FREQUENCY = RT.keyword(null, "frequency");

    /**
     * In this shape cableModulation is nested inside :streaming, so each path is [:streaming
     * :cableModulation key].
     */
    public static final AFn FREQUENCY_PATH = (AFn) RT.vector(STREAMING, CABLE_MODULATION, FREQUENCY);

    public static final AFn FREQUENCY_PATH_UPDATE = (AFn) RT.vector(STREAMING, CABLE_MODULATION, FREQUENCY);

    public static final Keyword MODULATION = RT.keyword(null, "modulation");

    public static final AFn MODULATION_PATH = (AFn) RT.vector(STREAMING, CABLE_MODULATION, MODULATION);

    public static final AFn MODULATION_PATH_UPDATE = (AFn) RT.vector(STREAMING, CABLE_MODULATION, MODULATION);

    public static final Keyword SYMBOL_RATE = RT.keyword(null, "symbolRate");

    public static final AFn SYMBOL_RATE_PATH = (AFn) RT.vector(STREAMING, CABLE_MODULATION, SYMBOL_RATE);

    public static final AFn SYMBOL_RATE_PATH_UPDATE = (AFn) RT.vector(STREAMING, CABLE_MODULATION, SYMBOL_RATE);

    public static final Keyword FEC_INNER = RT.keyword(null, "fecInner");

    public static final AFn FEC_INNER_PATH = (AFn) RT.vector(STREAMING, CABLE_MODULATION, FEC_INNER);

    public static final AFn FEC_INNER_PATH_UPDATE = (AFn) RT.vector(STREAMING, CABLE_MODULATION, FEC_INNER);

    public static final Keyword FEC_OUTER = RT.keyword(null, "fecOuter");

    public static final AFn FEC_OUTER_PATH = (AFn) RT.vector(STREAMING, CABLE_MODULATION, FEC_OUTER);

    public static final AFn FEC_OUTER_PATH_UPDATE = (AFn) RT.vector(STREAMING, CABLE_MODULATION, FEC_OUTER);

    public static final Keyword CODEC_QUALITY = RT.keyword(null, "codecQuality");

    public static final Keyword RENDERED_FRAMES = RT.keyword(null, "renderedFrames");

    /**
     * The three codecQuality counters follow the same test-then-cast pattern as the streaming
     * fields.
     */
    public static final AFn RENDERED_FRAMES_PATH = (AFn) RT.vector(CODEC_QUALITY, RENDERED_FRAMES);

    public static final AFn RENDERED_FRAMES_PATH_UPDATE = (AFn) RT.vector(CODEC_QUALITY, RENDERED_FRAMES);

    public static final Keyword DECODED_FRAMES = RT.keyword(null, "decodedFrames");

    public static final AFn DECODED_FRAMES_PATH = (AFn) RT.vector(CODEC_QUALITY, DECODED_FRAMES);

    public static final AFn DECODED_FRAMES_PATH_UPDATE = (AFn) RT.vector(CODEC_QUALITY, DECODED_FRAMES);

    public static final Keyword DROPPED_FRAMES = RT.keyword(null, "droppedFrames");

    public static final AFn DROPPED_FRAMES_PATH = (AFn) RT.vector(CODEC_QUALITY, DROPPED_FRAMES);

    public static final AFn DROPPED_FRAMES_PATH_UPDATE = (AFn) RT.vector(CODEC_QUALITY, DROPPED_FRAMES);

    public static final Keyword STREAMING_QUALITY = RT.keyword(null, "streamingQuality");

    /**
     * A one-key path, so get-in here acts like a plain lookup of :streamingQuality on the
     * top-level map.
     */
    public static final AFn STREAMING_QUALITY_PATH = (AFn) RT.vector(STREAMING_QUALITY);

    public static final Var DISSOC = RT.var("clojure.core", "dissoc");

    public static final Var ASSOC = RT.var("clojure.core", "assoc");

    /**
     * Receives int and the current streamingQuality map; its result is stored back under the
     * top-level :streamingQuality key.
     */
    public static final Var MAP_KV = RT.var("brireria.client.util", "map-kv");

    public static final AFn STREAMING_QUALITY_PATH_GET = (AFn) RT.vector(STREAMING_QUALITY);

    @Override
    public Object invoke(Object data) {
        // data0 always holds the latest version of the map. A block that skips its field hands the
        // same map on, so absent fields cost only a get-in.
        Object data0;
        Object data1 = data;
        {
            data0 = data1;
        }

        {
            Object data2;
            // get-in returns nil if :streaming, :profile or :bitrate is missing at any level,
            // which sends control to the unchanged branch.
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, BITRATE_PATH);
            // Falsy means only nil or false here; a bitrate of 0 is still cast. A long beyond the
            // 32-bit int range makes int throw instead of truncating bits.
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, BITRATE_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, FRAME_RATE_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                // int drops any fraction, so a frameRate of 59.94 is stored as 59.
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, FRAME_RATE_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            // A missing :cableModulation under :streaming makes this and the next four blocks pass
            // the map through untouched.
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, FREQUENCY_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, FREQUENCY_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, MODULATION_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, MODULATION_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, SYMBOL_RATE_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, SYMBOL_RATE_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, FEC_INNER_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, FEC_INNER_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, FEC_OUTER_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, FEC_OUTER_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            // Frame counters given as doubles, for example 1200.0 rendered frames, come out as the
            // int 1200; a count of 0 is still converted.
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, RENDERED_FRAMES_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, RENDERED_FRAMES_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, DECODED_FRAMES_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, DECODED_FRAMES_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            // Dropped frames are cast on their own path. With decoded 1500 and dropped 0, both are
            // converted even though one is zero.
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, DROPPED_FRAMES_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                data2 = ((IFn) UPDATE_IN.getRawRoot()).invoke(data0, DROPPED_FRAMES_PATH_UPDATE, INT.getRawRoot());
            }

            data0 = data2;
        }

        {
            Object data2;
            // The last step rewrites a whole map instead of one scalar, so it uses assoc rather
            // than update-in.
            Object value = ((IFn) GET_IN.getRawRoot()).invoke(data0, STREAMING_QUALITY_PATH);
            if (value == null || value == Boolean.FALSE) {
                data2 = data0;
            }  else {
                ((IFn) DISSOC.getRawRoot()).invoke(data0, STREAMING_QUALITY);
                // streamingQuality is read from data0, and the earlier blocks never touch that
                // key, so map-kv sees the value exactly as the caller passed it.
                data2 = ((IFn) ASSOC.getRawRoot()).invoke(data0, STREAMING_QUALITY, ((IFn) MAP_KV.getRawRoot()).invoke(INT.getRawRoot(), ((IFn) GET_IN.getRawRoot()).invoke(data0,
                            STREAMING_QUALITY_PATH_GET)));
            }

            data0 = data2;
        }

        // Holds every cast whose field was present and truthy; fields that were absent, nil or
        // false keep their original state.
        return data0;
    }
}
