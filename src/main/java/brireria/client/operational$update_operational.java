/*
 * Builds a new :operational entry for a state map from an incoming operational map, then merges
 * that entry into the state. Each watched field is read with get-in. The profile, bandwidth and
 * modulationQuality fields are cut down to their last entry, which is passed through a replaceTime
 * function built from now. The other fields are copied whole. Streaming fields are grouped under a
 * nested :streaming map, and all the partial maps are combined with merge, which skips nil parts.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class operational$update_operational extends AFunction{
/**
 * Each Var is read with getRawRoot at call time, so its root binding is used and thread-local
 * bindings are ignored.
 */
public final static Var GET_IN = RT.var("clojure.core", "get-in");
public final static Keyword STREAMING = RT.keyword(null, "streaming");
public final static Keyword PROFILE = RT.keyword(null, "profile");
/**
 * Two-element paths reach into the nested :streaming map, while one-element paths read top-level
 * keys of the operational map.
 */
public final static AFn PROFILE_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "profile"));
public final static Keyword BANDWIDTH = RT.keyword(null, "bandwidth");
public final static AFn BANDWIDTH_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "bandwidth"));
public final static Keyword STREAMING_QUALITY = RT.keyword(null, "streamingQuality");
public final static AFn STREAMING_QUALITY_PATH = (AFn)RT.vector(RT.keyword(null, "streamingQuality"));
public final static Keyword CABLE_MODULATION = RT.keyword(null, "cableModulation");
public final static AFn CABLE_MODULATION_PATH = (AFn)RT.vector(RT.keyword(null, "cableModulation"));
public final static Keyword MODULATION_QUALITY = RT.keyword(null, "modulationQuality");
public final static AFn MODULATION_QUALITY_PATH = (AFn)RT.vector(RT.keyword(null, "modulationQuality"));
public final static Keyword CONNECTION_TYPE = RT.keyword(null, "connectionType");
public final static AFn CONNECTION_TYPE_PATH = (AFn)RT.vector(RT.keyword(null, "connectionType"));
public final static Keyword LIC_EXP = RT.keyword(null, "licExp");
public final static AFn LIC_EXP_PATH = (AFn)RT.vector(RT.keyword(null, "licExp"));
public final static Keyword TRACKS = RT.keyword(null, "tracks");
public final static AFn TRACKS_PATH = (AFn)RT.vector(RT.keyword(null, "tracks"));
public final static Keyword AVAILABLE_BITRATES = RT.keyword(null, "availableBitrates");
public final static AFn AVAILABLE_BITRATES_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "availableBitrates"));
public final static Var MERGE = RT.var("clojure.core", "merge");
public final static Keyword OPERATIONAL = RT.keyword(null, "operational");
public final static Var LAST = RT.var("clojure.core", "last");
public final static Var SEQ = RT.var("clojure.core", "seq");
public final static Var IS_NIL = RT.var("clojure.core", "nil?");
public final static Var VECTOR = RT.var("clojure.core", "vector");
public final static Var IS_EMPTY = RT.var("clojure.core", "empty?");

/**
 * Returns state merged with {:operational ...}, or state itself when none of the watched fields is
 * truthy; now is only used to build replaceTime.
 */
public Object invoke(Object state, Object operational, Object now) {
    Object profile = ((IFn)(GET_IN.getRawRoot())).invoke(operational, PROFILE_PATH);
    Object bandwidth = ((IFn)(GET_IN.getRawRoot())).invoke(operational, BANDWIDTH_PATH);
    // The streaming quality is looked up but not used.
    ((IFn)(GET_IN.getRawRoot())).invoke(operational, STREAMING_QUALITY_PATH);
    Object cableModulation = ((IFn)(GET_IN.getRawRoot())).invoke(operational, CABLE_MODULATION_PATH);
    Object modulationQuality = ((IFn)(GET_IN.getRawRoot())).invoke(operational, MODULATION_QUALITY_PATH);
    Object connectionType = ((IFn)(GET_IN.getRawRoot())).invoke(operational, CONNECTION_TYPE_PATH);
    Object licExp = ((IFn)(GET_IN.getRawRoot())).invoke(operational, LIC_EXP_PATH);
    Object tracks = ((IFn)(GET_IN.getRawRoot())).invoke(operational, TRACKS_PATH);
    Object availableBitrates = ((IFn)(GET_IN.getRawRoot())).invoke(operational, AVAILABLE_BITRATES_PATH);
    // One replaceTime instance is shared by the modulationQuality, profile and bandwidth branches,
    // so all three use the same now.
    IFn replaceTime = new UpdateOperationalReplaceTime(now);
    IFn mergeFn = (IFn)MERGE.getRawRoot();

    // Only build an update when at least one of the watched values is present.
    Object anyValue;
    // The check order is profile, bandwidth, availableBitrates, connectionType, licExp,
    // modulationQuality, then cableModulation; :tracks is not part of it, so an operational map
    // holding only :tracks leaves state unchanged.
    if (profile != null && profile != Boolean.FALSE) {
        anyValue = profile;
    } else if (bandwidth != null && bandwidth != Boolean.FALSE) {
        anyValue = bandwidth;
    } else if (availableBitrates != null && availableBitrates != Boolean.FALSE) {
        anyValue = availableBitrates;
    } else if (connectionType != null && connectionType != Boolean.FALSE) {
        anyValue = connectionType;
    } else if (licExp != null && licExp != Boolean.FALSE) {
        anyValue = licExp;
    } else if (modulationQuality != null && modulationQuality != Boolean.FALSE) {
        anyValue = modulationQuality;
    } else {
        anyValue = cableModulation;
    }

    IPersistentMap update = null;
    // When update stays null, merge(state, nil) hands state back as it is.
    if (anyValue != null && anyValue != Boolean.FALSE) {
        IFn operationalMergeFn = (IFn)MERGE.getRawRoot();

        // Keep only the most recent entry, stamped with the current time.
        IPersistentMap modulationQualityMap = null;
        // Worked example: for [a b c], seq then last gives c, replaceTime gives c', and last of
        // [c'] is c', so the key holds one entry and not a collection; an empty but truthy
        // collection makes seq nil, giving {:modulationQuality nil}.
        if (modulationQuality != null && modulationQuality != Boolean.FALSE) {
            IFn lastFn = (IFn)LAST.getRawRoot();
            Object entries = ((IFn)(SEQ.getRawRoot())).invoke(modulationQuality);
            Object lastEntry = entries == null ? null : ((IFn)(LAST.getRawRoot())).invoke(entries);
            Object timedEntry = lastEntry == null ? null : replaceTime.invoke(lastEntry);
            modulationQualityMap = RT.mapUniqueKeys(MODULATION_QUALITY,
                lastFn.invoke(timedEntry == null ? null : ((IFn)(VECTOR.getRawRoot())).invoke(timedEntry)));
        }

        // cableModulation is copied whole, with no last-entry step.
        IPersistentMap cableModulationMap = (cableModulation != null && cableModulation != Boolean.FALSE)
            ? RT.mapUniqueKeys(CABLE_MODULATION, cableModulation) : null;

        // empty? counts nil, an empty string and an empty collection as absent, so these keys are
        // left out; the value must be seqable for empty? to accept it.
        Object connectionTypeEmpty = ((IFn)(IS_EMPTY.getRawRoot())).invoke(connectionType);
        IPersistentMap connectionTypeMap = (connectionTypeEmpty != null && connectionTypeEmpty != Boolean.FALSE)
            ? null : RT.mapUniqueKeys(CONNECTION_TYPE, connectionType);
        Object licExpEmpty = ((IFn)(IS_EMPTY.getRawRoot())).invoke(licExp);
        IPersistentMap licExpMap = (licExpEmpty != null && licExpEmpty != Boolean.FALSE)
            ? null : RT.mapUniqueKeys(LIC_EXP, licExp);
        Object tracksEmpty = ((IFn)(IS_EMPTY.getRawRoot())).invoke(tracks);
        IPersistentMap tracksMap = (tracksEmpty != null && tracksEmpty != Boolean.FALSE)
            ? null : RT.mapUniqueKeys(TRACKS, tracks);

        // The :streaming sub-map is built only when profile, bandwidth or availableBitrates is
        // truthy; otherwise streamingMap stays null and merge skips it.
        Object anyStreaming;
        if (profile != null && profile != Boolean.FALSE) {
            anyStreaming = profile;
        } else if (bandwidth != null && bandwidth != Boolean.FALSE) {
            anyStreaming = bandwidth;
        } else {
            anyStreaming = availableBitrates;
        }

        IPersistentMap streamingMap = null;
        if (anyStreaming != null && anyStreaming != Boolean.FALSE) {
            IFn streamingMergeFn = (IFn)MERGE.getRawRoot();

            IPersistentMap profileMap = null;
            if (profile != null && profile != Boolean.FALSE) {
                IFn lastFn = (IFn)LAST.getRawRoot();
                Object entries = ((IFn)(SEQ.getRawRoot())).invoke(profile);
                Object lastEntry = entries == null ? null : ((IFn)(LAST.getRawRoot())).invoke(entries);
                Object timedEntry = lastEntry == null ? null : replaceTime.invoke(lastEntry);
                profileMap = RT.mapUniqueKeys(PROFILE,
                    lastFn.invoke(timedEntry == null ? null : ((IFn)(VECTOR.getRawRoot())).invoke(timedEntry)));
            }

            // bandwidth gets the same last-entry and replaceTime treatment as profile.
            IPersistentMap bandwidthMap = null;
            if (bandwidth != null && bandwidth != Boolean.FALSE) {
                IFn lastFn = (IFn)LAST.getRawRoot();
                Object entries = ((IFn)(SEQ.getRawRoot())).invoke(bandwidth);
                Object lastEntry = entries == null ? null : ((IFn)(LAST.getRawRoot())).invoke(entries);
                Object timedEntry = lastEntry == null ? null : replaceTime.invoke(lastEntry);
                bandwidthMap = RT.mapUniqueKeys(BANDWIDTH,
                    lastFn.invoke(timedEntry == null ? null : ((IFn)(VECTOR.getRawRoot())).invoke(timedEntry)));
            }

            IPersistentMap bitratesMap = null;
            if (availableBitrates != null && availableBitrates != Boolean.FALSE) {
                // availableBitrates is kept whole, unlike profile and bandwidth.
                bitratesMap = RT.mapUniqueKeys(AVAILABLE_BITRATES, availableBitrates);
            }

            // Example: with only profile [p1 p2] and bitrates x present, this yields {:streaming
            // {:profile p2' :availableBitrates x}}, where p2' is the replaceTime result.
            streamingMap = RT.mapUniqueKeys(STREAMING, streamingMergeFn.invoke(profileMap, bandwidthMap, bitratesMap));
        }

        // merge skips the null maps; if every part is null, for example when only a truthy but
        // empty connectionType triggered the update, the result is {:operational nil}.
        update = RT.mapUniqueKeys(OPERATIONAL, operationalMergeFn.invoke(modulationQualityMap, cableModulationMap,
            connectionTypeMap, licExpMap, tracksMap, streamingMap));
    }

    // merge is shallow, so the whole :operational value in state is replaced: state {:operational
    // {:tracks [t]}} with only bandwidth given loses :tracks.
    return mergeFn.invoke(state, update);

}


}
