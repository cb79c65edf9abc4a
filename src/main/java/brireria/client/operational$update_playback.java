/*
 * Applies a playback event to a db map: the event's :operational map, with selected fields
 * reshaped, is merged into the top level of db after :operational itself is removed from db. The
 * event may arrive as a map or as a seq of alternating keys and values. Bandwidth is moved to
 * currentBandwidth, the latest profile entry is stamped through replace_time holding the event,
 * available bitrates pass through process-available-bitrates, and :vst entries become phase/time
 * maps. The other listed fields are put back only when truthy.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class operational$update_playback extends AFunction{
public final static Var IS_SEQ = RT.var("clojure.core", "seq?");
public final static Var SEQ = RT.var("clojure.core", "seq");
public final static Var GET = RT.var("clojure.core", "get");
public final static Keyword KW_OPERATIONAL = RT.keyword(null, "operational");
public final static Var MERGE = RT.var("clojure.core", "merge");
public final static Var DISSOC = RT.var("clojure.core", "dissoc");
public final static Keyword KW_STREAMING = RT.keyword(null, "streaming");
public final static Keyword KW_VST = RT.keyword(null, "vst");
public final static Keyword KW_STREAMING_QUALITY = RT.keyword(null, "streamingQuality");
public final static Keyword KW_CONNECTION_TYPE = RT.keyword(null, "connectionType");
public final static Keyword KW_LIC_EXP = RT.keyword(null, "licExp");
public final static Keyword KW_MODULATION_QUALITY = RT.keyword(null, "modulationQuality");
public final static Keyword KW_CABLE_MODULATION = RT.keyword(null, "cableModulation");
public final static Var GET_IN = RT.var("clojure.core", "get-in");
public final static Keyword KW_BANDWIDTH = RT.keyword(null, "bandwidth");
public final static AFn BANDWIDTH_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "bandwidth"));
public final static Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
public final static Keyword KW_CURRENT_BANDWIDTH = RT.keyword(null, "currentBandwidth");
public final static AFn CURRENT_BANDWIDTH_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "currentBandwidth"));
public final static Keyword KW_PROFILE = RT.keyword(null, "profile");
public final static AFn PROFILE_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "profile"));
public final static Var CONCAT = RT.var("clojure.core", "concat");
public final static Var IS_NIL = RT.var("clojure.core", "nil?");
public final static Var LAST = RT.var("clojure.core", "last");
public final static Var VECTOR = RT.var("clojure.core", "vector");
public final static Keyword KW_CURRENT_PROFILE = RT.keyword(null, "currentProfile");
public final static AFn CURRENT_PROFILE_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "currentProfile"));
public final static Keyword KW_PROFILES = RT.keyword(null, "profiles");
public final static AFn PROFILES_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "profiles"));
public final static Keyword KW_AVAILABLE_BITRATES = RT.keyword(null, "availableBitrates");
public final static AFn AVAILABLE_BITRATES_PATH = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "availableBitrates"));
/**
 * Each pair of equal path vectors holds one path for reading a field and one for writing it back
 * to the same place.
 */
public final static AFn AVAILABLE_BITRATES_PATH_2 = (AFn)RT.vector(RT.keyword(null, "streaming"), RT.keyword(null, "availableBitrates"));
public final static Var PROCESS_AVAILABLE_BITRATES = RT.var("brireria.client.operational", "process-available-bitrates");
public final static AFn STREAMING_QUALITY_PATH = (AFn)RT.vector(RT.keyword(null, "streamingQuality"));
public final static AFn STREAMING_QUALITY_PATH_2 = (AFn)RT.vector(RT.keyword(null, "streamingQuality"));
public final static AFn MODULATION_QUALITY_PATH = (AFn)RT.vector(RT.keyword(null, "modulationQuality"));
public final static AFn MODULATION_QUALITY_PATH_2 = (AFn)RT.vector(RT.keyword(null, "modulationQuality"));
public final static AFn CABLE_MODULATION_PATH = (AFn)RT.vector(RT.keyword(null, "cableModulation"));
public final static AFn CABLE_MODULATION_PATH_2 = (AFn)RT.vector(RT.keyword(null, "cableModulation"));
public final static AFn CONNECTION_TYPE_PATH = (AFn)RT.vector(RT.keyword(null, "connectionType"));
public final static AFn CONNECTION_TYPE_PATH_2 = (AFn)RT.vector(RT.keyword(null, "connectionType"));
public final static AFn LIC_EXP_PATH = (AFn)RT.vector(RT.keyword(null, "licExp"));
public final static AFn LIC_EXP_PATH_2 = (AFn)RT.vector(RT.keyword(null, "licExp"));
public final static Var ASSOC = RT.var("clojure.core", "assoc");
public final static Var MAP = RT.var("clojure.core", "map");
public final static Var INTO = RT.var("clojure.core", "into");
/**
 * Caches the :vst keyword lookup in a static thunk shared by all calls; swapThunk lets the runtime
 * replace it.
 */
final static KeywordLookupSite VST_SITE = new KeywordLookupSite(RT.keyword(null, "vst"));
static ILookupThunk vstThunk = VST_SITE;

public Object invoke(Object event, Object db, Object time) {
    Object isSeq = ((IFn)(IS_SEQ.getRawRoot())).invoke(event);

    // A seq event such as (:operational {...}) is turned into the map {:operational {...}}; a map
    // event skips this step.
    if (isSeq != null && isSeq != Boolean.FALSE) {
        event = PersistentHashMap.create((ISeq)((IFn)(SEQ.getRawRoot())).invoke(event));
    }

    // If the event has no :operational, operational is nil, every dissoc and get-in below yields
    // nil, and the result is db without :operational.
    Object operational = RT.get(event, KW_OPERATIONAL);
    IFn mergeFn = (IFn)MERGE.getRawRoot();

    // Drop :operational from the current state and, in a single step, drop from the
    // new operational data all fields that are rebuilt below.
    Object base = ((IFn)(DISSOC.getRawRoot())).invoke(db, KW_OPERATIONAL);
    // Every field listed here is put back below only when truthy, so a nil or false value is
    // dropped; :streaming is rebuilt from parts, so other keys under it are not kept.
    Object rejoiner = ((IFn)(DISSOC.getRawRoot())).invoke(operational, KW_STREAMING, KW_VST,
        KW_STREAMING_QUALITY, KW_CONNECTION_TYPE,
        KW_LIC_EXP, KW_MODULATION_QUALITY,
        KW_CABLE_MODULATION);

    Object bandwidth = ((IFn)(GET_IN.getRawRoot())).invoke(operational, BANDWIDTH_PATH);

    // The whole bandwidth value, not its last entry, goes to [:streaming :currentBandwidth];
    // :bandwidth itself is not restored.
    if (bandwidth != null && bandwidth != Boolean.FALSE) {
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner,
            CURRENT_BANDWIDTH_PATH, bandwidth);
    }

    Object profile = ((IFn)(GET_IN.getRawRoot())).invoke(operational, PROFILE_PATH);

    if (profile != null && profile != Boolean.FALSE) {
        // replace_time holds the event, so the stamped :time comes from the event's :now.
        IFn replaceTime = new operational$update_playback$replace_time__2099(event);
        IFn concatFn = ((IFn)(CONCAT.getRawRoot()));
        Object profileSeq = ((IFn)(SEQ.getRawRoot())).invoke(profile);
        Object preprocssedFirstProfile = (profileSeq == null) ? null : ((IFn)(LAST.getRawRoot())).invoke(
            profileSeq);
        Object firstProfile = ((preprocssedFirstProfile) == null) ? null : replaceTime.invoke(
            preprocssedFirstProfile);
        Object concatArg = ((firstProfile) == null) ? null : ((IFn)(VECTOR.getRawRoot())).invoke(
            firstProfile);
        // concat of a one-element vector gives a seq of that one timed entry, and concat of nil
        // gives an empty seq; example: profile [p1 p2] gives (p2').
        Object profiles = concatFn.invoke(concatArg);

        if (profiles == null || profiles == Boolean.FALSE) {
            profiles = PersistentVector.EMPTY;
        }

        // The inner assoc-in sets :currentProfile to the seq, and the outer one sets :profiles to
        // a vector wrapping it, [(p2')]; assoc-in creates :streaming when it is missing.
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(((IFn)(ASSOC_IN.getRawRoot())).invoke(
            rejoiner, CURRENT_PROFILE_PATH, profiles), PROFILES_PATH,
            RT.vector(profiles));
    }

    Object bitrates = ((IFn)(GET_IN.getRawRoot())).invoke(operational, AVAILABLE_BITRATES_PATH);

    if (bitrates != null && bitrates != Boolean.FALSE) {
        // The stored value is whatever process-available-bitrates returns for the raw bitrates.
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner, AVAILABLE_BITRATES_PATH_2,
            ((IFn)(PROCESS_AVAILABLE_BITRATES.getRawRoot())).invoke(
                bitrates));
    }

    Object quality = ((IFn)(GET_IN.getRawRoot())).invoke(operational, STREAMING_QUALITY_PATH);

    // streamingQuality, modulationQuality, cableModulation, connectionType and licExp all follow
    // this pattern: copied unchanged to the same key when truthy.
    if (quality != null && quality != Boolean.FALSE) {
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner, STREAMING_QUALITY_PATH_2,
            quality);
    }

    Object mq = ((IFn)(GET_IN.getRawRoot())).invoke(operational,
        MODULATION_QUALITY_PATH);

    if (mq != null && mq != Boolean.FALSE) {
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner,
            MODULATION_QUALITY_PATH_2, mq);
    }

    Object cm = ((IFn)(GET_IN.getRawRoot())).invoke(operational,
        CABLE_MODULATION_PATH);

    if (cm != null && cm != Boolean.FALSE) {
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner, CABLE_MODULATION_PATH_2,
            cm);
    }

    Object ct = ((IFn)(GET_IN.getRawRoot())).invoke(operational,
        CONNECTION_TYPE_PATH);

    if (ct != null && ct != Boolean.FALSE) {
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner,
            CONNECTION_TYPE_PATH_2, ct);
    }

    Object le = ((IFn)(GET_IN.getRawRoot())).invoke(operational, LIC_EXP_PATH);

    if (le != null && le != Boolean.FALSE) {
        rejoiner = ((IFn)(ASSOC_IN.getRawRoot())).invoke(rejoiner, LIC_EXP_PATH_2, le);
    }

    ILookupThunk thunk = vstThunk;
    Object vstEntries = thunk.get(operational);

    // A thunk returns itself when its cached lookup does not fit the target type; fault builds a
    // fitting thunk and caches it for later calls.
    if (thunk == vstEntries) {
        vstEntries = (vstThunk = VST_SITE.fault(operational)).get(operational);
    }

    // into [] turns a :vst map into a vector of [key value] entries, each mapped to a phase/time
    // map, so {:playing 10} becomes ({:phase "playing" :time 10}); the result of map is lazy.
    Object finalObject = (vstEntries != null && vstEntries != Boolean.FALSE) ? ((IFn)(ASSOC.getRawRoot())).invoke(
        rejoiner, KW_VST,
        ((IFn)(MAP.getRawRoot())).invoke(
            new operational$update_playback$fn__2103(),
            ((IFn)(INTO.getRawRoot())).invoke(PersistentVector.EMPTY,
            vstEntries)))
        : rejoiner;

    // merge is shallow and top-level: db {:a 1 :streaming s} with operational {:tracks [t]} gives
    // {:a 1 :tracks [t]}, since :streaming is dissoc'd and not put back when there is nothing to
    // rebuild.
    return mergeFn.invoke(base, finalObject);

}

/**
 * Index 0 is the only slot; it replaces the shared vstThunk.
 */
public void swapThunk(int i, ILookupThunk thunk){
			switch(i) {
case 0:{
vstThunk = thunk;
break;
}
}
}

}
