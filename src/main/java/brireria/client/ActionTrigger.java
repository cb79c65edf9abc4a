/*
 * Handles a triggered move as a Clojure function of (params, state). It requires a truthy
 * :session, normalises the action's :params through update-params, and returns the state unchanged
 * for same-key moves that are neither extended-info keys nor "Direct" triggers. A recorded move
 * stamps :lastTransition from :now, then opens a nav session when :nav is absent or drops :tabs
 * from the existing :nav. After that it adds a transition event, updates the nav session with
 * params minus :error, and runs update-transition. Four keyword lookups are cached in static
 * thunks shared by all instances.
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

import java.util.regex.Pattern;

public final class ActionTrigger extends AFunction {
public static final Var NOT = RT.var("clojure.core", "not");
public static final Keyword SESSION_KW = RT.keyword(null, "session");
public static final Var ERROR = RT.var("brireria.client.util", "error");
public static final Var UPDATE_PARAMS = RT.var("brireria.client.navigational", "update-params");
public static final Keyword PARAMS_KW = RT.keyword(null, "params");
public static final Var EQUALS = RT.var("clojure.core", "=");
public static final Var GET_IN = RT.var("clojure.core", "get-in");
public static final Keyword TG_KW = RT.keyword(null, "tg");
public static final Keyword KEY_KW = RT.keyword(null, "key");
public static final AFn TG_KEY_PATH = (AFn)RT.vector(RT.keyword(null, "tg"),RT.keyword(null, "key"));
public static final Keyword SRC_KW = RT.keyword(null, "src");
public static final AFn SRC_KEY_PATH = (AFn)RT.vector(RT.keyword(null, "src"),RT.keyword(null, "key"));
public static final Var BOOLEAN = RT.var("clojure.core", "boolean");
public static final Var RE_FIND = RT.var("clojure.core", "re-find");
public static final Object EXT_INFO_PATTERN = Pattern.compile("^[A-Za-z]*(Ext)+(ended)?(Info)+$");
public static final AFn PATTERN_TG_KEY_PATH = (AFn)RT.vector(RT.keyword(null, "tg"),RT.keyword(null, "key"));
public static final Keyword TRIGGER_KW = RT.keyword(null, "trigger");
public static final AFn TRIGGER_PATH = (AFn)RT.vector(RT.keyword(null, "trigger"));
public static final Var ASSOC = RT.var("clojure.core", "assoc");
public static final Keyword LAST_TRANSITION_KW = RT.keyword(null, "lastTransition");
public static final Keyword NOW_KW = RT.keyword(null, "now");
public static final Var IS_NIL = RT.var("clojure.core", "nil?");
public static final Keyword NAV_KW = RT.keyword(null, "nav");
public static final Var UPDATE_TRANSITION = RT.var("brireria.client.navigational", "update-transition");
public static final Var UPDATE_NAVSESSION = RT.var("brireria.client.navigational", "update-navsession");
public static final Var UPDATE_IN = RT.var("clojure.core", "update-in");
public static final AFn NAV_PATH = (AFn)RT.vector(RT.keyword(null, "nav"));
public static final Var DISSOC = RT.var("clojure.core", "dissoc");
public static final Keyword TABS_KW = RT.keyword(null, "tabs");
public static final Var EVENT_ADD = RT.var("brireria.client.event", "add");
public static final Var EVENT_TRANSITION = RT.var("brireria.client.event", "transition");
public static final Keyword ERROR_KW = RT.keyword(null, "error");

public ActionTrigger() {
}

@Override
public Object invoke(Object params, Object state) {
    // A thunk that returns itself marks a miss. fault installs a thunk for the target's class in
    // the static field, and the lookup is retried on it.
    ILookupThunk thunk = sessionThunk;
    Object session = thunk.get(state);
    if(thunk == session) {
        session = (sessionThunk = SESSION_SITE.fault(state)).get(state);
    }
    // A nil or false :session makes this truthy, and util error is called with the message.
    Object noSession = ((IFn)(NOT.getRawRoot())).invoke(session);
    if(noSession != null && !(noSession == Boolean.FALSE)) {
        ((IFn)(ERROR.getRawRoot())).invoke("There's no active session.");
    }
    thunk = paramsThunk;
    Object rawParams = thunk.get(params);
    if(thunk == rawParams) {
        rawParams = (paramsThunk = PARAMS_SITE.fault(params)).get(params);
    }
    // All later checks read the map returned by update-params, not the raw :params value.
    params = ((IFn)(UPDATE_PARAMS.getRawRoot())).invoke(rawParams);
    // A same-key move that is neither an extended-info screen nor a direct trigger is not recorded.
    Object ignored;
    if(Util.equiv(((IFn)(GET_IN.getRawRoot())).invoke(params,TG_KEY_PATH),((IFn)(GET_IN.getRawRoot())).invoke(params,SRC_KEY_PATH))) {
        // Example: tg and src key "home" with :trigger "Swipe" leaves ignored true, and nothing is
        // recorded. Key "AccountExtInfo" matches the pattern, so ignored becomes false.
        ignored = ((IFn)(NOT.getRawRoot())).invoke((RT.booleanCast(((IFn)(RE_FIND.getRawRoot())).invoke(EXT_INFO_PATTERN,((IFn)(GET_IN.getRawRoot())).invoke(params,PATTERN_TG_KEY_PATH))) ? Boolean.TRUE : Boolean.FALSE));
        if(ignored != null && !(ignored == Boolean.FALSE)) {
            // This runs only for a non-matching key. Exactly "Direct" lets the same-key move
            // through.
            ignored = ((IFn)(NOT.getRawRoot())).invoke(((Util.equiv(((IFn)(GET_IN.getRawRoot())).invoke(params,TRIGGER_PATH),"Direct")) ? Boolean.TRUE : Boolean.FALSE));
        }
    } else {
        // A move between different keys is never filtered.
        ignored = Boolean.FALSE;
    }
    if(!((ignored != null && !(ignored == Boolean.FALSE)))) {
        thunk = nowThunk;
        Object now = thunk.get(state);
        if(thunk == now) {
            now = (nowThunk = NOW_SITE.fault(state)).get(state);
        }
        // :now is copied into :lastTransition as is, nil included.
        state = ((IFn)(ASSOC.getRawRoot())).invoke(state,LAST_TRANSITION_KW,now);
        {
            thunk = navThunk;
            Object nav = thunk.get(state);
            if(thunk == nav) {
                nav = (navThunk = NAV_SITE.fault(state)).get(state);
            }
            if(Util.identical(nav,null)) {
                {
                    // With no :nav, a nav session is opened from params, and update-transition
                    // runs here as well as again at the end.
                    state = ((IFn)(UPDATE_TRANSITION.getRawRoot())).invoke(((IFn)(UPDATE_NAVSESSION.getRawRoot())).invoke(state,params));
                }
            } else {
                // An existing nav session loses its :tabs entry, and its other keys are kept.
                state = ((IFn)(UPDATE_IN.getRawRoot())).invoke(state,NAV_PATH,DISSOC.getRawRoot(),TABS_KW);
            }
        }
        // Every recorded move adds a transition event. The event is built from the state after the
        // :nav step above.
        state = ((IFn)(EVENT_ADD.getRawRoot())).invoke(state,((IFn)(EVENT_TRANSITION.getRawRoot())).invoke(state,params));
        state = ((IFn)(UPDATE_NAVSESSION.getRawRoot())).invoke(state,((IFn)(DISSOC.getRawRoot())).invoke(params,ERROR_KW));
        // The final update-transition runs after the nav session has been updated with params
        // minus :error.
        state = ((IFn)(UPDATE_TRANSITION.getRawRoot())).invoke(state);
    }
    return state;
}
 static final KeywordLookupSite SESSION_SITE = new KeywordLookupSite(RT.keyword(null, "session"));
static ILookupThunk sessionThunk = SESSION_SITE;
 static final KeywordLookupSite PARAMS_SITE = new KeywordLookupSite(RT.keyword(null, "params"));
static ILookupThunk paramsThunk = PARAMS_SITE;
 static final KeywordLookupSite NOW_SITE = new KeywordLookupSite(RT.keyword(null, "now"));
static ILookupThunk nowThunk = NOW_SITE;
 static final KeywordLookupSite NAV_SITE = new KeywordLookupSite(RT.keyword(null, "nav"));
static ILookupThunk navThunk = NAV_SITE;

/**
 * Replaces one cached thunk: 0 session, 1 params, 2 now, 3 nav. Other indices change nothing.
 */
public void swapThunk(int i, ILookupThunk thunk){
	switch(i)
			{
	case 0:
		sessionThunk = thunk;
		break;
	case 1:
		paramsThunk = thunk;
		break;
	case 2:
		nowThunk = thunk;
		break;
	case 3:
		navThunk = thunk;
		break;
	}
}
}
