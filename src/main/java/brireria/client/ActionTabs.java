/*
 * Handles a move between screens or tabs as a Clojure function of (params, state). It requires a
 * truthy :session, normalises the action's :params through update-params, and returns the state
 * unchanged for the filtered same-key moves. A recorded move stamps :lastTransition from :now and
 * opens a nav session when :nav is absent. It then either updates tabs, when source and target are
 * both tabs, or adds a transition event, and finally runs update-transition. Four keyword lookups
 * are cached in static thunks shared by all instances.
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

public final class ActionTabs extends AFunction {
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
public static final Keyword IS_TAB_KW = RT.keyword(null, "isTab");
public static final AFn TG_IS_TAB_PATH = (AFn)RT.vector(RT.keyword(null, "tg"),RT.keyword(null, "isTab"));
public static final AFn SRC_IS_TAB_PATH = (AFn)RT.vector(RT.keyword(null, "src"),RT.keyword(null, "isTab"));
public static final Var DISSOC = RT.var("clojure.core", "dissoc");
public static final Var UPDATE_TABS = RT.var("brireria.client.event", "update-tabs");
public static final Keyword ERROR_KW = RT.keyword(null, "error");
public static final Var EVENT_ADD = RT.var("brireria.client.event", "add");
public static final Var EVENT_TRANSITION = RT.var("brireria.client.event", "transition");

public ActionTabs() {
}

@Override
public Object invoke(Object params, Object state) {
    // Each lookup thunk returns itself on a miss. fault then builds one for the target's class and
    // stores it in the static field for later calls, and the lookup is retried.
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
    // update-params receives the :params value itself, and every later check reads the map it
    // returns.
    params = ((IFn)(UPDATE_PARAMS.getRawRoot())).invoke(rawParams);
    // A same-key move that is neither an extended-info screen nor a direct trigger is not recorded.
    Object ignored;
    // Keys are compared with Clojure equality, so two nil keys also count as equal.
    if(Util.equiv(((IFn)(GET_IN.getRawRoot())).invoke(params,TG_KEY_PATH),((IFn)(GET_IN.getRawRoot())).invoke(params,SRC_KEY_PATH))) {
        // Example: tg and src key "home" with :trigger "Swipe". re-find finds nothing, so ignored
        // is true, the trigger test keeps it true, and the state is returned unchanged. A key of
        // "ProductExtendedInfo" matches the pattern, so ignored becomes false and the move is
        // recorded.
        ignored = ((IFn)(NOT.getRawRoot())).invoke((RT.booleanCast(((IFn)(RE_FIND.getRawRoot())).invoke(EXT_INFO_PATTERN,((IFn)(GET_IN.getRawRoot())).invoke(params,PATTERN_TG_KEY_PATH))) ? Boolean.TRUE : Boolean.FALSE));
        if(ignored != null && !(ignored == Boolean.FALSE)) {
            // This is reached only when the key does not match the pattern. A :trigger equal to
            // "Direct" still lets the move through.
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
        // The value is read from the state's own :now and stored as is, nil included.
        state = ((IFn)(ASSOC.getRawRoot())).invoke(state,LAST_TRANSITION_KW,now);
        {
            thunk = navThunk;
            Object nav = thunk.get(state);
            if(thunk == nav) {
                nav = (navThunk = NAV_SITE.fault(state)).get(state);
            }
            // With no :nav yet, a nav session is opened from params and update-transition runs on
            // it. update-transition runs again at the end of this branch.
            if(Util.identical(nav,null)) {
                {
                    state = ((IFn)(UPDATE_TRANSITION.getRawRoot())).invoke(((IFn)(UPDATE_NAVSESSION.getRawRoot())).invoke(state,params));
                }
            }
        }
        {
            // Both target and source must be tabs.
            Object bothTabs = ((IFn)(GET_IN.getRawRoot())).invoke(params,TG_IS_TAB_PATH);
            // The source flag is read only when the target flag is truthy, so bothTabs ends truthy
            // only when both are.
            if(bothTabs != null && !(bothTabs == Boolean.FALSE)) {
                bothTabs = ((IFn)(GET_IN.getRawRoot())).invoke(params,SRC_IS_TAB_PATH);
            }
            if(bothTabs != null && !(bothTabs == Boolean.FALSE)) {
                {
                    // The map returned by update-tabs, with :error removed, is what
                    // update-navsession receives here, in place of params.
                    state = ((IFn)(UPDATE_NAVSESSION.getRawRoot())).invoke(state,((IFn)(DISSOC.getRawRoot())).invoke(((IFn)(UPDATE_TABS.getRawRoot())).invoke(state,params),ERROR_KW));
                }
            } else {
                // For a move that is not tab-to-tab, a transition event built from the current
                // state is added first. The nav session is then updated with params minus :error.
                state = ((IFn)(EVENT_ADD.getRawRoot())).invoke(state,((IFn)(EVENT_TRANSITION.getRawRoot())).invoke(state,params));
                state = ((IFn)(UPDATE_NAVSESSION.getRawRoot())).invoke(state,((IFn)(DISSOC.getRawRoot())).invoke(params,ERROR_KW));
            }
        }
        // This runs for every recorded move, after the tab or event update.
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
