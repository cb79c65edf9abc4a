/*
 * Turns an event and the current client state into the next state, following Clojure truthiness
 * (only null and Boolean.FALSE are false). It first checks for an active session, then routes a
 * stop-playback action through action/process and merges the event's device into the session. It
 * then rebuilds the operational data and :playback and records a play-start event, plus a
 * play-stop event when the event carries an error or a cancel reason. A few values are computed
 * once up front and shared by later steps and by the two helper callables built mid-method: the
 * previous and new service ids, whether the delivery context changed, and whether the new context
 * is TV-like. Each step reads the map returned by the one before, so their order matters.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Invoked with (event, state). It holds no instance state, only static vars, keywords, lookup
 * paths and keyword lookup caches.
 */
public final class ActionHandler extends AFunction {
    final public static Var NOT = RT.var("clojure.core", "not");
    final public static Keyword SESSION = RT.keyword(null, "session");
    final public static Var UTIL_ERROR = RT.var("brireria.client.util", "error");
    final public static Var GET_IN = RT.var("clojure.core", "get-in");
    final public static Keyword PARAMS = RT.keyword(null, "params");
    final public static Keyword DEVICE = RT.keyword(null, "device");
    final public static AFn PARAMS_DEVICE_PATH;
    final public static Keyword EDGE_IP = RT.keyword(null, "edgeIp");
    final public static AFn PARAMS_EDGE_IP_PATH;
    final public static Var CAST_INIT_INTEGER_VALUES = RT.var("brireria.client.operational", "cast-init-integer-values");
    final public static Var DISSOC = RT.var("clojure.core", "dissoc");
    final public static Keyword NOW = RT.keyword(null, "now");
    final public static Keyword PLAYBACK = RT.keyword(null, "playback");
    final public static Keyword CHANNEL = RT.keyword(null, "channel");
    final public static Keyword SERVICE_ID = RT.keyword(null, "serviceId");
    final public static AFn PLAYBACK_SERVICE_ID_PATH;
    final public static AFn PARAMS_SERVICE_ID_PATH;
    final public static AFn PLAYBACK_SERVICE_ID_CHECK_PATH;
    final public static AFn PLAYBACK_SERVICE_ID_READ_PATH;
    final public static Keyword DELIVERY = RT.keyword(null, "delivery");
    final public static Keyword DELIVERY_CONTEXT = RT.keyword(null, "deliveryContext");
    final public static AFn PLAYBACK_DELIVERY_CONTEXT_PATH;
    final public static AFn PARAMS_DELIVERY_CONTEXT_PATH;
    final public static Var NOT_EQUALS = RT.var("clojure.core", "not=");
    final public static Var EQUALS = RT.var("clojure.core", "=");
    final public static Var PROCESS = RT.var("brireria.client.action", "process");
    final public static Keyword ACTION = RT.keyword(null, "action");
    final public static Keyword USER_ACTION = RT.keyword(null, "user-action");
    final public static Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    final public static AFn SESSION_DEVICE_PATH;
    final public static Var MERGE = RT.var("clojure.core", "merge");
    final public static AFn SESSION_DEVICE_READ_PATH;
    final public static Var GENERATE_STATE_OPERATIONAL = RT.var("brireria.client.operational", "generate-state-operational");
    final public static Var IS_NIL = RT.var("clojure.core", "nil?");
    final public static Var ASSOC = RT.var("clojure.core", "assoc");
    final public static Var UPDATE_NEW_PLAYBACK = RT.var("brireria.client.operational", "update-new-playback");
    final public static Var UTIL_CLEANUP = RT.var("brireria.client.util", "cleanup");
    final public static Keyword NAV = RT.keyword(null, "nav");
    final public static AFn NAV_PATH;
    final public static Keyword G_NAV_SESS = RT.keyword(null, "gNavSess");
    final public static AFn PLAYBACK_G_NAV_SESS_PATH;
    final public static Keyword NAV_SESS = RT.keyword(null, "navSess");
    final public static AFn NAV_G_NAV_SESS_PATH;
    final public static Var UPDATE_PLAYSESSION = RT.var("brireria.client.event", "update-playsession");
    final public static Var UPDATE_ZAPPING_SESSION = RT.var("brireria.client.event", "update-zapping-session");
    final public static Var ADD_EVENT = RT.var("brireria.client.event", "add");
    final public static Var PLAY_START = RT.var("brireria.client.event", "play-start");
    final public static Keyword ERROR = RT.keyword(null, "error");
    final public static AFn PARAMS_ERROR_PATH;
    final public static Keyword REASON = RT.keyword(null, "reason");
    final public static AFn PARAMS_REASON_PATH;
    final public static Var OPERATIONAL_CLEANUP = RT.var("brireria.client.operational", "cleanup");
    final public static AFn PLAYBACK_EDGE_IP_PATH;
    final public static Var PLAY_STOP = RT.var("brireria.client.event", "play-stop");
    final public static Keyword EVENTS = RT.keyword(null, "events");
    /**
     * Boxed as a Long, so lookups under :events use key or index 1.
     */
    final public static Object EVENT_INDEX = 1L;
    final public static AFn EVENT_PATH;
    final public static Keyword TIME_INTERVAL = RT.keyword(null, "timeInterval");
    final public static Keyword FROM_START_CHANNEL_MS = RT.keyword(null, "fromStartChannelMs");
    final public static AFn FROM_START_CHANNEL_MS_PATH;
    /**
     * Value written as the reset channel start time in milliseconds.
     */
    final public static Object ZERO_MS = 0L;
    final public static Var UPDATE_IN = RT.var("clojure.core", "update-in");
    final public static AFn PLAYBACK_PATH;
    /**
     * Each keyword lookup site pairs with a mutable thunk cache. The same keyword gets a separate
     * site per call point, five for :user-action and three for :playback, so each point caches on
     * its own.
     */
    static final KeywordLookupSite SESSION_SITE;
    static ILookupThunk sessionThunk;
    static final KeywordLookupSite PARAMS_SITE;
    static ILookupThunk paramsThunk;
    static final KeywordLookupSite NOW_SITE;
    static ILookupThunk nowThunk;
    static final KeywordLookupSite PLAYBACK_SITE;
    static ILookupThunk playbackThunk;
    static final KeywordLookupSite PROCESS_USER_ACTION_SITE;
    static ILookupThunk processUserActionThunk;
    static final KeywordLookupSite OPERATIONAL_USER_ACTION_SITE;
    static ILookupThunk operationalUserActionThunk;
    static final KeywordLookupSite START_USER_ACTION_SITE;
    static ILookupThunk startUserActionThunk;
    static final KeywordLookupSite ZAPPING_USER_ACTION_SITE;
    static ILookupThunk zappingUserActionThunk;
    static final KeywordLookupSite PLAY_START_PLAYBACK_SITE;
    static ILookupThunk playStartPlaybackThunk;
    static final KeywordLookupSite STOP_USER_ACTION_SITE;
    static ILookupThunk stopUserActionThunk;
    static final KeywordLookupSite PLAY_STOP_PLAYBACK_SITE;
    static ILookupThunk playStopPlaybackThunk;

    public ActionHandler() {
    }

    @Override
    public Object invoke(Object event, Object state) {
        // Cached keyword lookup: get returns the thunk itself when the cache does not fit the
        // target, and then fault builds a fitting thunk, stores it and reads again. Every lookup
        // below repeats this pattern.
        ILookupThunk thunk = sessionThunk;
        Object session = thunk.get(state);
        if (thunk == session) {
            session = (sessionThunk = SESSION_SITE.fault(state)).get(state);
        }
        // A missing or false :session calls util/error with a message. Its return value is
        // dropped, and if the call returns, the method carries on with the steps below.
        Object noSession = ((IFn)NOT.getRawRoot()).invoke(session);
        if (noSession != null && noSession != Boolean.FALSE) {
            ((IFn)UTIL_ERROR.getRawRoot()).invoke("There's no active session.");
        }

        // Device and edge IP are pulled out before the params are cast. The device is merged into
        // the session, edgeIp is written to playback only on the stop path, and neither reaches
        // the operational or new playback data.
        Object device = ((IFn)GET_IN.getRawRoot()).invoke(event, PARAMS_DEVICE_PATH);
        Object edgeIp = ((IFn)GET_IN.getRawRoot()).invoke(event, PARAMS_EDGE_IP_PATH);
        thunk = paramsThunk;
        Object rawParams = thunk.get(event);
        if (thunk == rawParams) {
            rawParams = (paramsThunk = PARAMS_SITE.fault(event)).get(event);
        }
        // cast-init-integer-values runs on params with :device and :edgeIp removed. The result
        // feeds generate-state-operational and, after util/cleanup, update-new-playback.
        Object params = ((IFn)CAST_INIT_INTEGER_VALUES.getRawRoot()).invoke(((IFn)DISSOC.getRawRoot()).invoke(((IFn)DISSOC.getRawRoot()).invoke(rawParams, DEVICE), EDGE_IP));
        thunk = nowThunk;
        // The state's :now value is passed to both the operational data and the new playback.
        Object now = thunk.get(state);
        if (thunk == now) {
            now = (nowThunk = NOW_SITE.fault(state)).get(state);
        }
        // prevChannelId is nil when the state has no playback channel. It is compared raw for
        // isNewTvContext, while prevChan below substitutes a fallback.
        Object prevChannelId = ((IFn)GET_IN.getRawRoot()).invoke(state, PLAYBACK_SERVICE_ID_PATH);
        Object newChannelId = ((IFn)GET_IN.getRawRoot()).invoke(event, PARAMS_SERVICE_ID_PATH);
        Object beforePrevChannelId = ((IFn)GET_IN.getRawRoot()).invoke(state, PLAYBACK_SERVICE_ID_CHECK_PATH);
        Object prevChan;
        // When the state has no current service id, or a false one, prevChan falls back to the new
        // id. For example, a state without :playback and an event serviceId of 7 give
        // prevChannelId nil and prevChan 7.
        if (beforePrevChannelId != null && beforePrevChannelId != Boolean.FALSE) {
            prevChan = ((IFn)GET_IN.getRawRoot()).invoke(state, PLAYBACK_SERVICE_ID_READ_PATH);
        } else {
            prevChan = newChannelId;
        }

        Object deliveryContext = ((IFn)GET_IN.getRawRoot()).invoke(state, PLAYBACK_DELIVERY_CONTEXT_PATH);
        Object newDeliveryContext = ((IFn)GET_IN.getRawRoot()).invoke(event, PARAMS_DELIVERY_CONTEXT_PATH);
        // not= is true whenever the two delivery contexts differ, including nil against a value.
        // For example, old "TV" and new "TIMESHIFT" give true.
        Object isDeliveryModeChanged = ((IFn)NOT_EQUALS.getRawRoot()).invoke(deliveryContext, newDeliveryContext);
        // True when both service ids are equal, which also holds when both are nil. Util.equiv
        // compares numbers by value across boxed types.
        boolean isNewTvContext = Util.equiv(prevChannelId, newChannelId);
        // True only for the four exact, case-sensitive strings TV, TIMESHIFT, NPAUSE and
        // STARTOVER; nil or any other value gives false.
        boolean isTvContext = Util.equiv(newDeliveryContext, "TV");
        if (!isTvContext) {
            isTvContext = Util.equiv(newDeliveryContext, "TIMESHIFT");
            if (!isTvContext) {
                isTvContext = Util.equiv(newDeliveryContext, "NPAUSE");
                if (!isTvContext) {
                    isTvContext = Util.equiv(newDeliveryContext, "STARTOVER");
                }
            }
        }

        // Both helpers capture the values computed above. assocPrevChan is applied twice below,
        // before the stop action and again after update-playsession, while assocPrevChanEnd runs
        // only on the non-stop path.
        AssocPrevChan assocPrevChan = new AssocPrevChan(prevChan, newChannelId, isDeliveryModeChanged);
        ActionAssocPrevChanEnd assocPrevChanEnd = new ActionAssocPrevChanEnd(prevChan, isTvContext, newChannelId, isDeliveryModeChanged);
        thunk = playbackThunk;
        Object playback = thunk.get(state);
        if (thunk == playback) {
            playback = (playbackThunk = PLAYBACK_SITE.fault(state)).get(state);
        }
        // The first application happens only when the state already has a truthy :playback.
        Object stateWithPrevChan = playback != null && playback != Boolean.FALSE ? assocPrevChan.invoke(state) : state;
        thunk = processUserActionThunk;
        Object userAction = thunk.get(event);
        if (thunk == userAction) {
            userAction = (processUserActionThunk = PROCESS_USER_ACTION_SITE.fault(event)).get(event);
        }
        // Stops what is playing by sending a stop-playback action, carrying the event's
        // :user-action, through action/process.
        Object newState = ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "stop-playback", USER_ACTION, userAction), stateWithPrevChan);
        // Merges the event device over the existing session device, so the event's keys win on
        // conflict.
        newState = ((IFn)ASSOC_IN.getRawRoot()).invoke(newState, SESSION_DEVICE_PATH, ((IFn)MERGE.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(newState, SESSION_DEVICE_READ_PATH), device));
        // Both the new and the previous channel are known
        Object hasChannels = ((IFn)NOT.getRawRoot()).invoke(Util.identical(newChannelId, null) ? Boolean.TRUE : Boolean.FALSE);
        // Because prevChan falls back to newChannelId, this ends truthy exactly when the event
        // carries a non-nil service id.
        if (hasChannels != null && hasChannels != Boolean.FALSE) {
            hasChannels = ((IFn)NOT.getRawRoot()).invoke(Util.identical(prevChan, null) ? Boolean.TRUE : Boolean.FALSE);
        }
        thunk = operationalUserActionThunk;
        userAction = thunk.get(event);
        if (thunk == userAction) {
            userAction = (operationalUserActionThunk = OPERATIONAL_USER_ACTION_SITE.fault(event)).get(event);
        }
        // generate-state-operational receives the flags as Boolean objects. Its map result is
        // merged over newState, so its keys replace existing top-level keys.
        newState = ((IFn)MERGE.getRawRoot()).invoke(newState, ((IFn)GENERATE_STATE_OPERATIONAL.getRawRoot()).invoke(newState, params, hasChannels, isNewTvContext ? Boolean.TRUE : Boolean.FALSE, isDeliveryModeChanged, userAction, now));
        // Replaces the whole :playback map. Anything written under it earlier in this method is
        // discarded, including the first assocPrevChan result.
        newState = ((IFn)ASSOC.getRawRoot()).invoke(newState, PLAYBACK, ((IFn)UPDATE_NEW_PLAYBACK.getRawRoot()).invoke(((IFn)UTIL_CLEANUP.getRawRoot()).invoke(params), now));
        Object nav = ((IFn)GET_IN.getRawRoot()).invoke(newState, NAV_PATH);
        // With a truthy :nav, the value at [:nav :navSess :gNavSess] is copied to [:playback
        // :gNavSess].
        if (nav != null && nav != Boolean.FALSE) {
            newState = ((IFn)ASSOC_IN.getRawRoot()).invoke(newState, PLAYBACK_G_NAV_SESS_PATH, ((IFn)GET_IN.getRawRoot()).invoke(newState, NAV_G_NAV_SESS_PATH));
        }

        thunk = startUserActionThunk;
        userAction = thunk.get(event);
        if (thunk == userAction) {
            userAction = (startUserActionThunk = START_USER_ACTION_SITE.fault(event)).get(event);
        }
        // update-playsession gets "START" only when the event has a truthy :user-action, and nil
        // otherwise. assocPrevChan then runs on the rebuilt state.
        newState = assocPrevChan.invoke(((IFn)UPDATE_PLAYSESSION.getRawRoot()).invoke(newState, userAction != null && userAction != Boolean.FALSE ? "START" : null));
        // True when the delivery context changed or the service ids differ. For example, context
        // "TV" unchanged with ids 5 and 6 gives true, and ids 5 and 5 give false.
        Object isChannelOrModeChanged = isDeliveryModeChanged != null && isDeliveryModeChanged != Boolean.FALSE ? isDeliveryModeChanged : ((IFn)NOT.getRawRoot()).invoke(isNewTvContext ? Boolean.TRUE : Boolean.FALSE);
        thunk = zappingUserActionThunk;
        userAction = thunk.get(event);
        if (thunk == userAction) {
            userAction = (zappingUserActionThunk = ZAPPING_USER_ACTION_SITE.fault(event)).get(event);
        }
        // The zapping session receives the TV-context flag, the change flag above, and "START" or
        // nil by the same :user-action rule.
        newState = ((IFn)UPDATE_ZAPPING_SESSION.getRawRoot()).invoke(newState, isTvContext ? Boolean.TRUE : Boolean.FALSE, isChannelOrModeChanged, userAction != null && userAction != Boolean.FALSE ? "START" : null);
        thunk = playStartPlaybackThunk;
        // Reads :playback from the current newState, so the play-start event sees the rebuilt
        // playback.
        Object startedPlayback = thunk.get(newState);
        if (thunk == startedPlayback) {
            startedPlayback = (playStartPlaybackThunk = PLAY_START_PLAYBACK_SITE.fault(newState)).get(newState);
        }
        newState = ((IFn)ADD_EVENT.getRawRoot()).invoke(newState, ((IFn)PLAY_START.getRawRoot()).invoke(newState, startedPlayback));
        // Playback stops on an error or a cancellation
        Object isStopped = ((IFn)GET_IN.getRawRoot()).invoke(event, PARAMS_ERROR_PATH);
        // isStopped is the :error value itself when truthy. Otherwise it is true only if :reason
        // equals "cancel" exactly.
        if (isStopped == null || isStopped == Boolean.FALSE) {
            isStopped = Util.equiv("cancel", ((IFn)GET_IN.getRawRoot()).invoke(event, PARAMS_REASON_PATH)) ? Boolean.TRUE : Boolean.FALSE;
        }

        if (isStopped != null && isStopped != Boolean.FALSE) {
            thunk = stopUserActionThunk;
            userAction = thunk.get(event);
            if (thunk == userAction) {
                userAction = (stopUserActionThunk = STOP_USER_ACTION_SITE.fault(event)).get(event);
            }
            // Stop path: the play session gets "STOP", or nil without a user action, and
            // operational data is cleaned before the stop event is built.
            newState = ((IFn)UPDATE_PLAYSESSION.getRawRoot()).invoke(newState, userAction != null && userAction != Boolean.FALSE ? "STOP" : null);
            newState = ((IFn)OPERATIONAL_CLEANUP.getRawRoot()).invoke(newState);
            Object hasEdgeIp = ((IFn)NOT.getRawRoot()).invoke(Util.identical(edgeIp, null) ? Boolean.TRUE : Boolean.FALSE);
            // edgeIp is written only when non-nil. It is written before play-stop reads :playback,
            // so the stop event sees it, and :playback is removed afterwards.
            if (hasEdgeIp != null && hasEdgeIp != Boolean.FALSE) {
                newState = ((IFn)ASSOC_IN.getRawRoot()).invoke(newState, PLAYBACK_EDGE_IP_PATH, edgeIp);
            }

            thunk = playStopPlaybackThunk;
            Object stoppedPlayback = thunk.get(newState);
            if (thunk == stoppedPlayback) {
                stoppedPlayback = (playStopPlaybackThunk = PLAY_STOP_PLAYBACK_SITE.fault(newState)).get(newState);
            }
            newState = ((IFn)ADD_EVENT.getRawRoot()).invoke(newState, ((IFn)PLAY_STOP.getRawRoot()).invoke(newState, stoppedPlayback));
            newState = ((IFn)DISSOC.getRawRoot()).invoke(newState, PLAYBACK);
        } else {
            // Non-stop path: the start-time reset is considered only when there is a truthy entry
            // at key 1 under :events.
            Object resetStartTime = ((IFn)GET_IN.getRawRoot()).invoke(newState, EVENT_PATH);
            if (resetStartTime != null && resetStartTime != Boolean.FALSE) {
                // In a TV-like context the reset happens when the delivery context changed or the
                // service ids differ. For example, "TV" to "TV" with service 5 to 5 leaves
                // fromStartChannelMs as it was.
                if (isTvContext) {
                    resetStartTime = isDeliveryModeChanged != null && isDeliveryModeChanged != Boolean.FALSE ? isDeliveryModeChanged : ((IFn)NOT.getRawRoot()).invoke(isNewTvContext ? Boolean.TRUE : Boolean.FALSE);
                } else if (isTvContext) {
                    resetStartTime = Boolean.TRUE;
                } else {
                    // Outside TV-like contexts the reset is skipped.
                    resetStartTime = Boolean.FALSE;
                }
            }

            if (resetStartTime != null && resetStartTime != Boolean.FALSE) {
                // Sets [:events 1 :timeInterval :fromStartChannelMs] to 0, creating :timeInterval
                // if it is absent.
                newState = ((IFn)ASSOC_IN.getRawRoot()).invoke(newState, FROM_START_CHANNEL_MS_PATH, ZERO_MS);
            }

            // See ActionAssocPrevChanEnd for when prevServiceId is written.
            newState = assocPrevChanEnd.invoke(newState);
        }

        // Runs on both paths after the branch.
        newState = ((IFn)OPERATIONAL_CLEANUP.getRawRoot()).invoke(newState);
        // Strips :reason from inside :playback and then from the top level of the returned state.
        newState = ((IFn)UPDATE_IN.getRawRoot()).invoke(newState, PLAYBACK_PATH, DISSOC.getRawRoot(), REASON);
        return ((IFn)DISSOC.getRawRoot()).invoke(newState, REASON);
    }

    /**
     * Replaces the cached thunk at the given index, numbered in lookup order as in the static
     * block: 0 is :session and 10 is the play-stop :playback lookup. Any other index is ignored.
     */
    public void swapThunk(int index, ILookupThunk thunk) {
        switch (index) {
            case 0 -> sessionThunk = thunk;
            case 1 -> paramsThunk = thunk;
            case 2 -> nowThunk = thunk;
            case 3 -> playbackThunk = thunk;
            case 4 -> processUserActionThunk = thunk;
            case 5 -> operationalUserActionThunk = thunk;
            case 6 -> startUserActionThunk = thunk;
            case 7 -> zappingUserActionThunk = thunk;
            case 8 -> playStartPlaybackThunk = thunk;
            case 9 -> stopUserActionThunk = thunk;
            case 10 -> playStopPlaybackThunk = thunk;
            default -> {
            }
        }

    }

    static {
        // Paths are built once as persistent vectors for get-in, assoc-in and update-in. Several
        // paths hold identical keys but are kept as separate constants.
        PARAMS_DEVICE_PATH = (AFn)RT.vector(PARAMS, DEVICE);
        PARAMS_EDGE_IP_PATH = (AFn)RT.vector(PARAMS, EDGE_IP);
        PLAYBACK_SERVICE_ID_PATH = (AFn)RT.vector(PLAYBACK, CHANNEL, SERVICE_ID);
        PARAMS_SERVICE_ID_PATH = (AFn)RT.vector(PARAMS, CHANNEL, SERVICE_ID);
        PLAYBACK_SERVICE_ID_CHECK_PATH = (AFn)RT.vector(PLAYBACK, CHANNEL, SERVICE_ID);
        PLAYBACK_SERVICE_ID_READ_PATH = (AFn)RT.vector(PLAYBACK, CHANNEL, SERVICE_ID);
        PLAYBACK_DELIVERY_CONTEXT_PATH = (AFn)RT.vector(PLAYBACK, DELIVERY, DELIVERY_CONTEXT);
        PARAMS_DELIVERY_CONTEXT_PATH = (AFn)RT.vector(PARAMS, DELIVERY, DELIVERY_CONTEXT);
        SESSION_DEVICE_PATH = (AFn)RT.vector(SESSION, DEVICE);
        SESSION_DEVICE_READ_PATH = (AFn)RT.vector(SESSION, DEVICE);
        NAV_PATH = (AFn)RT.vector(NAV);
        PLAYBACK_G_NAV_SESS_PATH = (AFn)RT.vector(PLAYBACK, G_NAV_SESS);
        NAV_G_NAV_SESS_PATH = (AFn)RT.vector(NAV, NAV_SESS, G_NAV_SESS);
        PARAMS_ERROR_PATH = (AFn)RT.vector(PARAMS, ERROR);
        PARAMS_REASON_PATH = (AFn)RT.vector(PARAMS, REASON);
        PLAYBACK_EDGE_IP_PATH = (AFn)RT.vector(PLAYBACK, EDGE_IP);
        EVENT_PATH = (AFn)RT.vector(EVENTS, EVENT_INDEX);
        FROM_START_CHANNEL_MS_PATH = (AFn)RT.vector(EVENTS, EVENT_INDEX, TIME_INTERVAL, FROM_START_CHANNEL_MS);
        PLAYBACK_PATH = (AFn)RT.vector(PLAYBACK);
        // Each thunk starts as its own site, so the first get returns the site itself and triggers
        // fault to install a real thunk.
        SESSION_SITE = new KeywordLookupSite(SESSION);
        sessionThunk = SESSION_SITE;
        PARAMS_SITE = new KeywordLookupSite(PARAMS);
        paramsThunk = PARAMS_SITE;
        NOW_SITE = new KeywordLookupSite(NOW);
        nowThunk = NOW_SITE;
        PLAYBACK_SITE = new KeywordLookupSite(PLAYBACK);
        playbackThunk = PLAYBACK_SITE;
        PROCESS_USER_ACTION_SITE = new KeywordLookupSite(USER_ACTION);
        processUserActionThunk = PROCESS_USER_ACTION_SITE;
        OPERATIONAL_USER_ACTION_SITE = new KeywordLookupSite(USER_ACTION);
        operationalUserActionThunk = OPERATIONAL_USER_ACTION_SITE;
        START_USER_ACTION_SITE = new KeywordLookupSite(USER_ACTION);
        startUserActionThunk = START_USER_ACTION_SITE;
        ZAPPING_USER_ACTION_SITE = new KeywordLookupSite(USER_ACTION);
        zappingUserActionThunk = ZAPPING_USER_ACTION_SITE;
        PLAY_START_PLAYBACK_SITE = new KeywordLookupSite(PLAYBACK);
        playStartPlaybackThunk = PLAY_START_PLAYBACK_SITE;
        STOP_USER_ACTION_SITE = new KeywordLookupSite(USER_ACTION);
        stopUserActionThunk = STOP_USER_ACTION_SITE;
        PLAY_STOP_PLAYBACK_SITE = new KeywordLookupSite(PLAYBACK);
        playStopPlaybackThunk = PLAY_STOP_PLAYBACK_SITE;
    }
}
