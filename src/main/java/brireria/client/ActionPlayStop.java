/*
 * Handles a play-stop message against the client state. When a playback is running, it folds the
 * message's device data into the session and records user-driven playback progress. It then
 * updates the play session, logs a play-stop event and refreshes the alive state. Finally it drops
 * the playback and any remote device marker. The message's :params, minus :device, feed the
 * progress, playback and event helpers, and each helper gets the state produced by the one before
 * it.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionPlayStop extends AFunction{
public static final Var GET_IN = RT.var("clojure.core", "get-in");
public static final Keyword PARAMS = RT.keyword((String)null, "params");
public static final Keyword DEVICE = RT.keyword((String)null, "device");
public static final AFn PARAMS_DEVICE_PATH = (AFn)RT.vector(RT.keyword((String)null, "params"), RT.keyword((String)null, "device"));
public static final Var DISSOC = RT.var("clojure.core", "dissoc");
public static final Keyword PLAYBACK = RT.keyword((String)null, "playback");
public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
public static final Keyword SESSION = RT.keyword((String)null, "session");
public static final AFn SESSION_DEVICE_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));
public static final Var MERGE = RT.var("clojure.core", "merge");
public static final AFn SESSION_DEVICE_LOOKUP_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));
public static final Keyword USER_ACTION = RT.keyword((String)null, "user-action");
public static final Var UPDATE_PLAYBACK_PROGRESS = RT.var("brireria.client.event", "update-playback-progress");
public static final Var ASSOC = RT.var("clojure.core", "assoc");
public static final Var UPDATE_PLAYBACK = RT.var("brireria.client.event", "update-playback");
public static final Var UPDATE_PLAYSESSION = RT.var("brireria.client.event", "update-playsession");
public static final Var UPDATE_ALIVE_STATE = RT.var("brireria.client.operational", "update-alive-state");
public static final Var ADD = RT.var("brireria.client.event", "add");
public static final Var PLAY_STOP = RT.var("brireria.client.event", "play-stop");
public static final Keyword REMOTE_DEVICE = RT.keyword((String)null, "remoteDevice");
public static final AFn REMOTE_DEVICE_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"),
        RT.keyword((String)null, "remoteDevice"));
public static final Var UPDATE_IN = RT.var("clojure.core", "update-in");
public static final AFn REMOTE_DEVICE_PARENT_PATH = (AFn)RT.vector(RT.keyword((String)null, "session"), RT.keyword((String)null, "device"));

/**
 * Keyword lookup sites with cached thunks, replaceable through swapThunk by index 0 to 3 in field
 * order; userActionSite and stopUserActionSite both look up :user-action on the message.
 */
static final KeywordLookupSite paramsSite;
static ILookupThunk paramsThunk;
static final KeywordLookupSite playbackSite;
static ILookupThunk playbackThunk;
static final KeywordLookupSite userActionSite;
static ILookupThunk userActionThunk;
static final KeywordLookupSite stopUserActionSite;
static ILookupThunk stopUserActionThunk;

@Override
public Object invoke(Object message, Object state) {
    Object newDevice = ((IFn)GET_IN.getRawRoot()).invoke(message, PARAMS_DEVICE_PATH);
    IFn dissoc = (IFn)DISSOC.getRawRoot();
    ILookupThunk thunk = paramsThunk;
    Object messageParams = thunk.get(message);
    if(thunk == messageParams)
        messageParams = (paramsThunk = paramsSite.fault(message)).get(message);
    // Removing :device keeps the device map out of the progress, playback and event helpers; it
    // reaches the session only through the merge below.
    Object params = dissoc.invoke(messageParams, DEVICE);
    thunk = playbackThunk;
    Object playback = thunk.get(state);
    if(thunk == playback)
        playback = (playbackThunk = playbackSite.fault(state)).get(state);
    // without a running playback the state is returned unchanged
    if(playback != null && playback != Boolean.FALSE) {
        // The message's device map is merged over the stored [:session :device] map, so its keys
        // win: a stored {:id 1 :name "tv"} and a new {:name "box"} give {:id 1 :name "box"}. With
        // no stored device, the new map is used as it is.
        Object deviceMerged = ((IFn)ASSOC_IN.getRawRoot()).invoke(state, SESSION_DEVICE_PATH,
                ((IFn)MERGE.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(state, SESSION_DEVICE_LOOKUP_PATH), newDevice));
        thunk = userActionThunk;
        Object userAction = thunk.get(message);
        if(thunk == userAction)
            userAction = (userActionThunk = userActionSite.fault(message)).get(message);
        // Progress and the :playback entry are updated only for user-driven messages, and
        // update-playback sees the state after the progress update.
        if(userAction != null && userAction != Boolean.FALSE) {
            deviceMerged = ((IFn)UPDATE_PLAYBACK_PROGRESS.getRawRoot()).invoke(deviceMerged, params);
            deviceMerged = ((IFn)ASSOC.getRawRoot()).invoke(deviceMerged, PLAYBACK,
                    ((IFn)UPDATE_PLAYBACK.getRawRoot()).invoke(deviceMerged, params));
        }
        IFn updatePlaysession = (IFn)UPDATE_PLAYSESSION.getRawRoot();
        thunk = stopUserActionThunk;
        Object stopUserAction = thunk.get(message);
        if(thunk == stopUserAction)
            stopUserAction = (stopUserActionThunk = stopUserActionSite.fault(message)).get(message);
        // Both lookups read :user-action, so "STOP" is passed exactly when the branch above ran,
        // and nil otherwise.
        Object sessionUpdated = updatePlaysession.invoke(deviceMerged,
                stopUserAction != null && stopUserAction != Boolean.FALSE ? "STOP" : null);
        // The play-stop event is built from the updated session before :playback is removed, so it
        // still receives the playback; add stores it and update-alive-state runs on the result.
        Object aliveUpdated = ((IFn)UPDATE_ALIVE_STATE.getRawRoot()).invoke(((IFn)ADD.getRawRoot()).invoke(sessionUpdated,
                ((IFn)PLAY_STOP.getRawRoot()).invoke(sessionUpdated, params)));
        Object withoutPlayback = ((IFn)DISSOC.getRawRoot()).invoke(aliveUpdated, PLAYBACK);
        Object remoteDevice = ((IFn)GET_IN.getRawRoot()).invoke(withoutPlayback, REMOTE_DEVICE_PATH);
        // A :remoteDevice entry is dropped from [:session :device] only when it is truthy;
        // otherwise the state after removing :playback is returned.
        state = remoteDevice != null && remoteDevice != Boolean.FALSE
                ? ((IFn)UPDATE_IN.getRawRoot()).invoke(withoutPlayback, REMOTE_DEVICE_PARENT_PATH, DISSOC.getRawRoot(), REMOTE_DEVICE)
                : withoutPlayback;
    }
    return state;
}

public void swapThunk(int index, ILookupThunk thunk) {
switch(index) {
case 0:
paramsThunk = thunk;
break;
case 1:
playbackThunk = thunk;
break;
case 2:
userActionThunk = thunk;
break;
case 3:
stopUserActionThunk = thunk;
break;
}
}
static {
{
paramsSite = new KeywordLookupSite(RT.keyword((String)null, "params"));
paramsThunk = paramsSite;
playbackSite = new KeywordLookupSite(RT.keyword((String)null, "playback"));
playbackThunk = playbackSite;
userActionSite = new KeywordLookupSite(RT.keyword((String)null, "user-action"));
userActionThunk = userActionSite;
stopUserActionSite = new KeywordLookupSite(RT.keyword((String)null, "user-action"));
stopUserActionThunk = stopUserActionSite;
}
}
}
