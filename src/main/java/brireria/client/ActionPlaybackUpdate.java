/*
 * Handles a playback update message against the client state, choosing between two paths. When the
 * message's :trickplay or :options differ from those of the stored playback, it merges the device
 * data into the session and restarts playback through a new-playback action. It then cleans up and
 * clears any :reason. Otherwise it folds the update into the existing playback and session and
 * sends an alive action. Both paths carry the stored [:playback :channel] across the rewrite
 * through the MergeChannel helper functions.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionPlaybackUpdate extends AFunction{
public static final Var GET_IN = RT.var("clojure.core", "get-in");
public static final Keyword PARAMS = RT.keyword((String)null, "params");
public static final Keyword DEVICE = RT.keyword((String)null, "device");
public static final AFn PARAMS_DEVICE_PATH = (AFn)RT.vector(RT.keyword((String)null, "params"), RT.keyword((String)null, "device"));
public static final Var DISSOC = RT.var("clojure.core", "dissoc");
public static final Keyword REASON = RT.keyword((String)null, "reason");
public static final Keyword LAST = RT.keyword((String)null, "last");
public static final Keyword PLAYBACK = RT.keyword((String)null, "playback");
public static final Keyword OPERATIONAL = RT.keyword((String)null, "operational");
public static final Keyword CHANNEL = RT.keyword((String)null, "channel");
public static final AFn PLAYBACK_CHANNEL_PATH = (AFn)RT.vector(RT.keyword((String)null, "playback"), RT.keyword((String)null, "channel"));
public static final Var CONTAINS = RT.var("clojure.core", "contains?");
public static final Keyword TRICKPLAY = RT.keyword((String)null, "trickplay");
public static final Var NOT_EQUAL = RT.var("clojure.core", "not=");
public static final Keyword OPTIONS = RT.keyword((String)null, "options");
public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
public static final Keyword SESSION = RT.keyword((String)null, "session");
public static final AFn SESSION_DEVICE_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));
public static final Var MERGE = RT.var("clojure.core", "merge");
public static final AFn SESSION_DEVICE_LOOKUP_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));
public static final Var UPDATE = RT.var("clojure.core", "update");
public static final Var UPDATE_PLAYBACK_PROGRESS = RT.var("brireria.client.event", "update-playback-progress");
public static final Var PROCESS = RT.var("brireria.client.action", "process");
public static final Keyword ACTION = RT.keyword((String)null, "action");
public static final Var UPDATE_PLAYBACK = RT.var("brireria.client.event", "update-playback");
public static final Var UPDATE_OPERATIONAL = RT.var("brireria.client.operational", "update-operational");
public static final Var CLEANUP = RT.var("brireria.client.operational", "cleanup");
public static final Var UPDATE_IN = RT.var("clojure.core", "update-in");
public static final AFn PLAYBACK_PATH = (AFn)RT.vector(RT.keyword((String)null, "playback"));
public static final AFn ALIVE_SESSION_DEVICE_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));
public static final AFn ALIVE_SESSION_DEVICE_LOOKUP_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));
public static final Var UPDATE_PLAYSESSION = RT.var("brireria.client.event", "update-playsession");
public static final Var ASSOC = RT.var("clojure.core", "assoc");
public static final Var UPDATE_OPERATIONAL_PLAYBACK = RT.var("brireria.client.operational", "update-playback");

/**
 * Each lookup site caches a thunk for one map class; trickplay and options get separate sites for
 * params and for playback, so each keeps its own cache. swapThunk replaces them by index 0 to 7 in
 * field order and ignores other indexes.
 */
static final KeywordLookupSite paramsSite;
static ILookupThunk paramsThunk;
static final KeywordLookupSite lastSite;
static ILookupThunk lastThunk;
static final KeywordLookupSite playbackSite;
static ILookupThunk playbackThunk;
static final KeywordLookupSite operationalSite;
static ILookupThunk operationalThunk;
static final KeywordLookupSite paramsTrickplaySite;
static ILookupThunk paramsTrickplayThunk;
static final KeywordLookupSite playbackTrickplaySite;
static ILookupThunk playbackTrickplayThunk;
static final KeywordLookupSite paramsOptionsSite;
static ILookupThunk paramsOptionsThunk;
static final KeywordLookupSite playbackOptionsSite;
static ILookupThunk playbackOptionsThunk;

@Override
public Object invoke(Object message, Object state) {
    // Device data from [:params :device] is only used to update the session's device map.
    Object newDevice = ((IFn)GET_IN.getRawRoot()).invoke(message, PARAMS_DEVICE_PATH);
    IFn dissoc = (IFn)DISSOC.getRawRoot();
    ILookupThunk thunk = paramsThunk;
    Object messageParams = thunk.get(message);
    if(thunk == messageParams)
        messageParams = (paramsThunk = paramsSite.fault(message)).get(message);
    // params is the message's :params without :device, and aliveParams also drops :reason; the
    // new-playback path uses params, the alive path aliveParams.
    Object params = dissoc.invoke(messageParams, DEVICE);
    Object aliveParams = ((IFn)DISSOC.getRawRoot()).invoke(params, REASON);
    // last, playback and operational are read once from the incoming state and reused in both
    // paths; a missing key gives nil.
    thunk = lastThunk;
    Object last = thunk.get(state);
    if(thunk == last)
        last = (lastThunk = lastSite.fault(state)).get(state);
    thunk = playbackThunk;
    Object playback = thunk.get(state);
    if(thunk == playback)
        playback = (playbackThunk = playbackSite.fault(state)).get(state);
    thunk = operationalThunk;
    Object operational = thunk.get(state);
    if(thunk == operational)
        operational = (operationalThunk = operationalSite.fault(state)).get(state);
    // The channel is captured before either path rewrites :playback, so it can be merged back
    // afterwards.
    Object channel = ((IFn)GET_IN.getRawRoot()).invoke(state, PLAYBACK_CHANNEL_PATH);
    // a changed trickplay or options value starts a new playback, anything else is reported as alive
    Object changed = ((IFn)CONTAINS.getRawRoot()).invoke(params, TRICKPLAY);
    // changed is true when params hold :trickplay and it differs from the playback's value; a key
    // present with value nil also counts. Example: params {:trickplay 2} with playback {:trickplay
    // 1} yields true.
    if(changed != null && changed != Boolean.FALSE) {
        IFn notEqual = (IFn)NOT_EQUAL.getRawRoot();
        thunk = paramsTrickplayThunk;
        Object paramsTrickplay = thunk.get(params);
        if(thunk == paramsTrickplay)
            paramsTrickplay = (paramsTrickplayThunk = paramsTrickplaySite.fault(params)).get(params);
        thunk = playbackTrickplayThunk;
        // When the state has no :playback, the lookup on nil gives nil, so any non-nil trickplay
        // in params counts as a change.
        Object playbackTrickplay = thunk.get(playback);
        if(thunk == playbackTrickplay)
            playbackTrickplay = (playbackTrickplayThunk = playbackTrickplaySite.fault(playback)).get(playback);
        changed = notEqual.invoke(paramsTrickplay, playbackTrickplay);
    }
    // Options are checked when trickplay is absent or equal: params {:trickplay 1 :options {:a 1}}
    // with playback {:trickplay 1 :options {:a 2}} still restarts playback.
    if(changed == null || changed == Boolean.FALSE) {
        changed = ((IFn)CONTAINS.getRawRoot()).invoke(params, OPTIONS);
        if(changed != null && changed != Boolean.FALSE) {
            IFn notEqual = (IFn)NOT_EQUAL.getRawRoot();
            thunk = paramsOptionsThunk;
            Object paramsOptions = thunk.get(params);
            if(thunk == paramsOptions)
                paramsOptions = (paramsOptionsThunk = paramsOptionsSite.fault(params)).get(params);
            thunk = playbackOptionsThunk;
            Object playbackOptions = thunk.get(playback);
            if(thunk == playbackOptions)
                playbackOptions = (playbackOptionsThunk = playbackOptionsSite.fault(playback)).get(playback);
            changed = notEqual.invoke(paramsOptions, playbackOptions);
        }
    }
    Object result;
    if(changed != null && changed != Boolean.FALSE) {
        Object[] newPlayback = new Object[4];
        // Device keys from the message win over the stored [:session :device] map, as in the alive
        // path.
        Object deviceMerged = ((IFn)ASSOC_IN.getRawRoot()).invoke(state, SESSION_DEVICE_PATH,
                ((IFn)MERGE.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(state, SESSION_DEVICE_LOOKUP_PATH), newDevice));
        // The captured channel is merged into :playback before the progress update and again after
        // process, so it survives whatever the new-playback action writes under :playback.
        Object channelKept = ((IFn)UPDATE.getRawRoot()).invoke(deviceMerged, PLAYBACK, new ActionPlaybackUpdateMergeChannel(channel));
        Object progressUpdated = ((IFn)UPDATE_PLAYBACK_PROGRESS.getRawRoot()).invoke(channelKept, params);
        IFn process = (IFn)PROCESS.getRawRoot();
        newPlayback[0] = ACTION;
        newPlayback[1] = "new-playback";
        newPlayback[2] = PARAMS;
        // The new-playback params come from update-playback. It is given the state with
        // :operational removed, plus the result of update-operational on params and the
        // :operational and :last values read at the start.
        newPlayback[3] = ((IFn)UPDATE_PLAYBACK.getRawRoot()).invoke(((IFn)DISSOC.getRawRoot()).invoke(progressUpdated, OPERATIONAL),
                ((IFn)UPDATE_OPERATIONAL.getRawRoot()).invoke(params, operational, last));
        // process runs on progressUpdated, which still holds :operational; only the params
        // computation saw it removed.
        Object processed = process.invoke(RT.mapUniqueKeys(newPlayback), progressUpdated);
        Object channelMerged = ((IFn)UPDATE.getRawRoot()).invoke(processed, PLAYBACK, new ActionPlaybackUpdateMergeChannel(channel));
        // cleanup runs on the state after process and the second channel merge, before :reason is
        // cleared.
        Object cleaned = ((IFn)CLEANUP.getRawRoot()).invoke(channelMerged);
        // :reason is removed both inside :playback and at the top level of the state.
        Object playbackReasonRemoved = ((IFn)UPDATE_IN.getRawRoot()).invoke(cleaned, PLAYBACK_PATH, DISSOC.getRawRoot(), REASON);
        result = ((IFn)DISSOC.getRawRoot()).invoke(playbackReasonRemoved, REASON);
    }
    else {
        IFn process = (IFn)PROCESS.getRawRoot();
        // The alive action carries aliveParams, so neither :reason nor :device reaches it.
        IPersistentMap aliveAction = RT.mapUniqueKeys(ACTION, "alive", PARAMS, aliveParams);
        Object deviceMerged = ((IFn)ASSOC_IN.getRawRoot()).invoke(state, ALIVE_SESSION_DEVICE_PATH,
                ((IFn)MERGE.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(state, ALIVE_SESSION_DEVICE_LOOKUP_PATH), newDevice));
        // update-playsession is called here with the state alone.
        Object sessionUpdated = ((IFn)UPDATE_PLAYSESSION.getRawRoot()).invoke(deviceMerged);
        Object progressUpdated = ((IFn)UPDATE_PLAYBACK_PROGRESS.getRawRoot()).invoke(sessionUpdated, aliveParams);
        // During the update the channel is merged without :prevServiceId. The full channel,
        // including :prevServiceId, is restored only after cleanup, just before the alive action
        // runs.
        Object channelMerged = ((IFn)UPDATE.getRawRoot()).invoke(progressUpdated, PLAYBACK, new ActionPlaybackUpdateMergeChannelDissoc(channel));
        // The :playback entry becomes the operational update-playback applied to the state, the
        // event update-playback result for aliveParams, and last.
        Object playbackUpdated = ((IFn)ASSOC.getRawRoot()).invoke(channelMerged, PLAYBACK,
                ((IFn)UPDATE_OPERATIONAL_PLAYBACK.getRawRoot()).invoke(channelMerged,
                        ((IFn)UPDATE_PLAYBACK.getRawRoot()).invoke(channelMerged, aliveParams), last));
        Object cleaned = ((IFn)CLEANUP.getRawRoot()).invoke(playbackUpdated);
        // Unlike the new-playback path, process runs last here, on the cleaned state.
        result = process.invoke(aliveAction,
                ((IFn)UPDATE.getRawRoot()).invoke(cleaned, PLAYBACK, new ActionPlaybackUpdateMergeChannelAlive(channel)));
    }
    return result;
}

public void swapThunk(int index, ILookupThunk thunk) {
switch(index) {
case 0:
paramsThunk = thunk;
break;
case 1:
lastThunk = thunk;
break;
case 2:
playbackThunk = thunk;
break;
case 3:
operationalThunk = thunk;
break;
case 4:
paramsTrickplayThunk = thunk;
break;
case 5:
playbackTrickplayThunk = thunk;
break;
case 6:
paramsOptionsThunk = thunk;
break;
case 7:
playbackOptionsThunk = thunk;
break;
default:
break;
}
}
static {
{
paramsSite = new KeywordLookupSite(RT.keyword((String)null, "params"));
paramsThunk = paramsSite;
lastSite = new KeywordLookupSite(RT.keyword((String)null, "last"));
lastThunk = lastSite;
playbackSite = new KeywordLookupSite(RT.keyword((String)null, "playback"));
playbackThunk = playbackSite;
operationalSite = new KeywordLookupSite(RT.keyword((String)null, "operational"));
operationalThunk = operationalSite;
paramsTrickplaySite = new KeywordLookupSite(RT.keyword((String)null, "trickplay"));
paramsTrickplayThunk = paramsTrickplaySite;
playbackTrickplaySite = new KeywordLookupSite(RT.keyword((String)null, "trickplay"));
playbackTrickplayThunk = playbackTrickplaySite;
paramsOptionsSite = new KeywordLookupSite(RT.keyword((String)null, "options"));
paramsOptionsThunk = paramsOptionsSite;
playbackOptionsSite = new KeywordLookupSite(RT.keyword((String)null, "options"));
playbackOptionsThunk = playbackOptionsSite;
}
}
}
