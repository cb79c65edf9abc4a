/*
 * Starts a fresh session and playback from the client state by passing up to two actions to the
 * action process function. A new-session action carrying the session's :subscriber and :user and
 * the message's language is sent only when the state holds a truthy :session. A new-playback
 * action is sent only when the state holds a truthy :playback. With neither present, the input
 * state comes back as is.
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

public final class ActionNewSession extends AFunction{
public static final Keyword SESSION = RT.keyword((String)null, "session");
public static final Keyword PLAYBACK = RT.keyword((String)null, "playback");
public static final Keyword SUBSCRIBER = RT.keyword((String)null, "subscriber");
public static final Keyword USER = RT.keyword((String)null, "user");
public static final Keyword LANGUAGE = RT.keyword((String)null, "language");
public static final Var GET_IN = RT.var("clojure.core", "get-in");

public static final Keyword PARAMS = RT.keyword((String)null, "params");
public static final AFn PARAMS_LANGUAGE_PATH = (AFn)RT.vector(RT.keyword((String)null, "params"), RT.keyword((String)null, "language"));
public static final Var PROCESS = RT.var("brireria.client.action", "process");

public static final Keyword ACTION = RT.keyword((String)null, "action");

/**
 * Each keyword lookup goes through a site and a cached thunk; the thunk starts as the site itself,
 * and swapThunk replaces it by index 0 to 3 in field order.
 */
static final KeywordLookupSite sessionSite;
static ILookupThunk sessionThunk;
static final KeywordLookupSite playbackSite;
static ILookupThunk playbackThunk;
static final KeywordLookupSite subscriberSite;
static ILookupThunk subscriberThunk;
static final KeywordLookupSite userSite;
static ILookupThunk userThunk;

@Override
public Object invoke(Object message, Object state) {
    ILookupThunk thunk = sessionThunk;
    Object session = thunk.get(state);
    // A thunk returns itself when it cannot serve this map's class, so the site's fault builds a
    // fitting thunk, stores it in the static field and repeats the lookup.
    if(thunk == session)
        session = (sessionThunk = sessionSite.fault(state)).get(state);
    thunk = playbackThunk;
    Object playback = thunk.get(state);
    if(thunk == playback)
        playback = (playbackThunk = playbackSite.fault(state)).get(state);
    // Six slots hold three key/value pairs with distinct keys, as mapUniqueKeys needs. Subscriber
    // and user are read even when session is nil, giving nil for both, but the map is only used
    // when session is truthy.
    Object[] sessionEntries = new Object[6];
    sessionEntries[0] = SUBSCRIBER;
    thunk = subscriberThunk;
    Object subscriber = thunk.get(session);
    sessionEntries[1] = thunk == subscriber ? (subscriberThunk = subscriberSite.fault(session)).get(session) : subscriber;
    sessionEntries[2] = USER;
    thunk = userThunk;
    Object user = thunk.get(session);
    sessionEntries[3] = thunk == user ? (userThunk = userSite.fault(session)).get(session) : user;
    sessionEntries[4] = LANGUAGE;
    // Language comes from the message, not the state; a message without [:params :language] gives
    // nil here.
    sessionEntries[5] = ((IFn)GET_IN.getRawRoot()).invoke(message, PARAMS_LANGUAGE_PATH);
    IPersistentMap sessionParams = RT.mapUniqueKeys(sessionEntries);
    Object sessionState = session != null && session != Boolean.FALSE
            ? ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "new-session", PARAMS, sessionParams), state)
            : state;
    // The new playback reuses the current playback map as params and runs on the state after the
    // new session.
    return playback != null && playback != Boolean.FALSE
            ? ((IFn)PROCESS.getRawRoot()).invoke(RT.mapUniqueKeys(ACTION, "new-playback", PARAMS, playback), sessionState)
            : sessionState;
}

public void swapThunk(int index, ILookupThunk thunk) {
switch(index) {
case 0:
sessionThunk = thunk;
break;
case 1:
playbackThunk = thunk;
break;
case 2:
subscriberThunk = thunk;
break;
case 3:
userThunk = thunk;
break;
}
}
static {
{
sessionSite = new KeywordLookupSite(RT.keyword((String)null, "session"));
sessionThunk = sessionSite;
playbackSite = new KeywordLookupSite(RT.keyword((String)null, "playback"));
playbackThunk = playbackSite;
subscriberSite = new KeywordLookupSite(RT.keyword((String)null, "subscriber"));
subscriberThunk = subscriberSite;
userSite = new KeywordLookupSite(RT.keyword((String)null, "user"));
userThunk = userSite;
}
}
}
