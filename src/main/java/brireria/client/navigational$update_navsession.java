/*
 * Computes the next application state from the current state map and a navigation event, and
 * returns it. The previous :nav is read first, then replaced by the cleaned-up event. The function
 * then either starts a new navigation session or continues the current one. When continuing, it
 * updates the iNav key stack and the iNavStack entry stack in one of four ways: an in-tab update,
 * Back, a move with a trigger source, or a default move. Stack sizes come from
 * :navigationStackLimit in the top-level state, read through keyword lookup thunks cached in
 * static fields that every instance shares. Finally it may flag a return from a subsection and
 * stores a start timestamp.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * A Clojure function object of two arguments that returns a new state map. Instances hold no
 * fields of their own, so all shared data lives in the static members below, including the mutable
 * lookup thunks.
 */
public final class navigational$update_navsession extends AFunction {
    /**
     * Vars are resolved once when the class is initialised. Each call reads the current root with
     * getRawRoot, so redefining a var such as cleanup, add-to-stack or timestamp takes effect on
     * the next call.
     */
    public static final Var var__GET_IN = RT.var("clojure.core", "get-in");
    /**
     * Keyword and path constants are built once. Several path vectors are equal copies, for
     * example the [:navSess :iNav] and [:trigger] ones, and each read or write place uses its own
     * copy. Changing a key name therefore means changing every copy that serves it.
     */
    public static final Keyword const__NAV = RT.keyword(null, "nav");
    public static final AFn const__NAV_PATH = (AFn) RT.vector(RT.keyword(null, "nav"));
    public static final Keyword const__SRC = RT.keyword(null, "src");
    public static final AFn const__SRC_PATH = (AFn) RT.vector(RT.keyword(null, "src"));
    public static final Keyword const__TG = RT.keyword(null, "tg");
    public static final AFn const__TG_PATH = (AFn) RT.vector(RT.keyword(null, "tg"));
    public static final Keyword const__TYPE = RT.keyword(null, "type");
    public static final AFn const__SRC_TYPE_PATH = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "type"));
    public static final Keyword const__KEY = RT.keyword(null, "key");
    public static final AFn const__SRC_KEY_PATH = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "key"));
    public static final AFn const__TG_TYPE_PATH = (AFn) RT.vector(RT.keyword(null, "tg"), RT.keyword(null, "type"));
    public static final AFn const__TG_KEY_PATH = (AFn) RT.vector(RT.keyword(null, "tg"), RT.keyword(null, "key"));
    public static final AFn const__SRC_KEY_PATH_2 = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "key"));
    public static final AFn const__TG_KEY_PATH_2 = (AFn) RT.vector(RT.keyword(null, "tg"), RT.keyword(null, "key"));
    public static final Keyword const__TRIGGER_SRC = RT.keyword(null, "triggerSrc");
    public static final AFn const__TRIGGER_SRC_KEY_PATH = (AFn) RT.vector(RT.keyword(null, "triggerSrc"), RT.keyword(null, "key"));
    public static final Var var__GREATER_THAN = RT.var("clojure.core", ">");
    public static final Var var__COUNT = RT.var("clojure.core", "count");
    public static final Keyword const__NAV_SESS = RT.keyword(null, "navSess");
    public static final Keyword const__I_NAV = RT.keyword(null, "iNav");
    public static final AFn const__NAV_SESS_I_NAV_PATH = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final Object const__ONE = RT.longCast(1L);
    public static final Var var__POP = RT.var("clojure.core", "pop");
    public static final AFn const__NAV_SESS_I_NAV_PATH_2 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_SESS_I_NAV_PATH_3 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final Keyword const__I_NAV_STACK = RT.keyword(null, "iNavStack");
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH_2 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH_3 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final Var var__DISSOC = RT.var("clojure.core", "dissoc");
    public static final Var var__IS_NIL = RT.var("clojure.core", "nil?");
    public static final Var var__ASSOC = RT.var("clojure.core", "assoc");
    public static final Var var__MERGE = RT.var("clojure.core", "merge");
    public static final Var var__CLEANUP = RT.var("brireria.client.util", "cleanup");
    public static final Keyword const__TRIGGER = RT.keyword(null, "trigger");
    public static final Keyword const__TRIGGER_ARGS = RT.keyword(null, "triggerArgs");
    public static final Keyword const__IS_FIRST_TRANSITION = RT.keyword(null, "isFirstTransition");
    public static final AFn const__IS_FIRST_TRANSITION_MAP = (AFn) RT.map(RT.keyword(null, "isFirstTransition"), Boolean.TRUE);
    public static final Var var__NOT = RT.var("clojure.core", "not");
    public static final Keyword const__G_NAV_SESS = RT.keyword(null, "gNavSess");
    public static final AFn const__NAV_SESS_G_NAV_SESS_PATH = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "gNavSess"));
    public static final Var var__EQUAL = RT.var("clojure.core", "=");
    public static final AFn const__TRIGGER_PATH = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final AFn const__TRIGGER_PATH_2 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final AFn const__TRIGGER_PATH_3 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final AFn const__TRIGGER_PATH_4 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final Var var__ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public static final Var var__RESET_NAV_IDS = RT.var("brireria.client.navigational", "reset-navigation-ids");
    public static final AFn const__NAV_I_NAV_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final Var var__ADD_TO_STACK = RT.var("brireria.client.navigational", "add-to-stack");
    public static final Keyword const__NAV_STACK_LIMIT = RT.keyword(null, "navigationStackLimit");
    public static final AFn const__NAV_I_NAV_STACK_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_NAV_SESS_G_NAV_SESS_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "gNavSess"));
    public static final AFn const__NAV_SESS_G_NAV_SESS_PATH_2 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "gNavSess"));
    public static final AFn const__TRIGGER_PATH_5 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final Keyword const__IS_TAB = RT.keyword(null, "isTab");
    public static final AFn const__TG_IS_TAB_PATH = (AFn) RT.vector(RT.keyword(null, "tg"), RT.keyword(null, "isTab"));
    public static final AFn const__SRC_IS_TAB_PATH = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "isTab"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_SESS_I_NAV_PATH_4 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_STACK_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH_4 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__IS_TAB_PATH = (AFn) RT.vector(RT.keyword(null, "isTab"));
    public static final AFn const__IS_TAB_PATH_2 = (AFn) RT.vector(RT.keyword(null, "isTab"));
    public static final Keyword const__TABS = RT.keyword(null, "tabs");
    public static final AFn const__NAV_TABS_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "tabs"));
    public static final AFn const__TABS_PATH = (AFn) RT.vector(RT.keyword(null, "tabs"));
    public static final Object const__ZERO = RT.longCast(0L);
    public static final AFn const__TABS_PATH_2 = (AFn) RT.vector(RT.keyword(null, "tabs"));
    public static final AFn const__TRIGGER_PATH_6 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_PATH_2 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_SESS_I_NAV_PATH_5 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_STACK_PATH_2 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH_5 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_PATH_3 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__TRIGGER_SRC_PATH = (AFn) RT.vector(RT.keyword(null, "triggerSrc"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_PATH_4 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_SESS_I_NAV_PATH_6 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final Var var__STR = RT.var("clojure.core", "str");
    public static final AFn const__TRIGGER_SRC_TYPE_PATH = (AFn) RT.vector(RT.keyword(null, "triggerSrc"), RT.keyword(null, "type"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_STACK_PATH_3 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH_6 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_PATH_5 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_SESS_I_NAV_PATH_7 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_STACK_PATH_4 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final AFn const__NAV_SESS_I_NAV_STACK_PATH_7 = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavStack"));
    public static final Keyword const__IS_SUBSECTION = RT.keyword(null, "isSubsection");
    public static final AFn const__SRC_IS_SUBSECTION_PATH = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "isSubsection"));
    public static final AFn const__TG_IS_SUBSECTION_PATH = (AFn) RT.vector(RT.keyword(null, "tg"), RT.keyword(null, "isSubsection"));
    public static final AFn const__TRIGGER_PATH_7 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_PATH_6 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNav"));
    public static final Keyword const__I_NAV_SESS = RT.keyword(null, "iNavSess");
    public static final AFn const__NAV_NAV_SESS_I_NAV_SESS_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavSess"));
    public static final AFn const__NAV_SESS_I_NAV_SESS_PATH = (AFn) RT.vector(RT.keyword(null, "navSess"), RT.keyword(null, "iNavSess"));
    public static final AFn const__NAV_NAV_SESS_I_NAV_SESS_PATH_2 = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "navSess"), RT.keyword(null, "iNavSess"));
    public static final Keyword const__NOW = RT.keyword(null, "now");
    public static final AFn const__SRC_IS_SUBSECTION_PATH_2 = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "isSubsection"));
    public static final AFn const__TRIGGER_PATH_8 = (AFn) RT.vector(RT.keyword(null, "trigger"));
    public static final AFn const__SRC_IS_SUBSECTION_PATH_3 = (AFn) RT.vector(RT.keyword(null, "src"), RT.keyword(null, "isSubsection"));
    public static final Keyword const__FROM_SUBSECTION = RT.keyword(null, "fromSubsection");
    public static final AFn const__NAV_FROM_SUBSECTION_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "fromSubsection"));
    public static final Keyword const__START_TMSP = RT.keyword(null, "startTmsp");
    public static final AFn const__NAV_START_TMSP_PATH = (AFn) RT.vector(RT.keyword(null, "nav"), RT.keyword(null, "startTmsp"));
    public static final Var var__TIMESTAMP = RT.var("brireria.client.navigational", "timestamp");
    /**
     * Each site/thunk pair caches one keyword lookup for one call place. Twelve pairs look up
     * :navigationStackLimit and one looks up :now, all against the whole state map, not against
     * :nav. The thunk fields are static and are reassigned during calls, so all instances and
     * threads share them.
     */
    static final KeywordLookupSite newSessionINavLimitSite;
    static ILookupThunk newSessionINavLimitThunk;
    static final KeywordLookupSite newSessionINavStackLimitSite;
    static ILookupThunk newSessionINavStackLimitThunk;
    static final KeywordLookupSite tabINavLimitSite;
    static ILookupThunk tabINavLimitThunk;
    static final KeywordLookupSite tabINavStackLimitSite;
    static ILookupThunk tabINavStackLimitThunk;
    static final KeywordLookupSite newTabsLimitSite;
    static ILookupThunk newTabsLimitThunk;
    static final KeywordLookupSite tabsLimitSite;
    static ILookupThunk tabsLimitThunk;
    static final KeywordLookupSite backINavLimitSite;
    static ILookupThunk backINavLimitThunk;
    static final KeywordLookupSite backINavStackLimitSite;
    static ILookupThunk backINavStackLimitThunk;
    static final KeywordLookupSite triggerSrcINavLimitSite;
    static ILookupThunk triggerSrcINavLimitThunk;
    static final KeywordLookupSite triggerSrcINavStackLimitSite;
    static ILookupThunk triggerSrcINavStackLimitThunk;
    static final KeywordLookupSite defaultINavLimitSite;
    static ILookupThunk defaultINavLimitThunk;
    static final KeywordLookupSite defaultINavStackLimitSite;
    static ILookupThunk defaultINavStackLimitThunk;
    static final KeywordLookupSite nowLookupSite;
    static ILookupThunk nowLookupThunk;

    public navigational$update_navsession() {
    }

    /**
     * Lets the keyword-lookup machinery replace a cached thunk by index. Indexes 0 to 12 follow
     * the declaration order of the thunk fields, and any other index is ignored.
     */
    public void swapThunk(int index, ILookupThunk thunk) {
        switch (index) {
            case 0 -> newSessionINavLimitThunk = thunk;
            case 1 -> newSessionINavStackLimitThunk = thunk;
            case 2 -> tabINavLimitThunk = thunk;
            case 3 -> tabINavStackLimitThunk = thunk;
            case 4 -> newTabsLimitThunk = thunk;
            case 5 -> tabsLimitThunk = thunk;
            case 6 -> backINavLimitThunk = thunk;
            case 7 -> backINavStackLimitThunk = thunk;
            case 8 -> triggerSrcINavLimitThunk = thunk;
            case 9 -> triggerSrcINavStackLimitThunk = thunk;
            case 10 -> defaultINavLimitThunk = thunk;
            case 11 -> defaultINavStackLimitThunk = thunk;
            case 12 -> nowLookupThunk = thunk;
        }

    }

    @Override
    public Object invoke(Object state, Object event) {
        // nav is nil when the state has no :nav. Every get-in on it below then yields nil and
        // every RT.count yields 0, which sends the call into the new-session branch.
        Object nav = ((IFn) var__GET_IN.getRawRoot()).invoke(state, const__NAV_PATH);
        Object src = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_PATH);
        Object tg = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TG_PATH);
        Object srcType = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_TYPE_PATH);
        Object srcKey = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_KEY_PATH);
        Object tgType = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TG_TYPE_PATH);
        Object tgKey = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TG_KEY_PATH);
        // navSrcKey is used only by the fromSubsection test at the end. That test checks whether
        // the new target is the page the previous navigation started from.
        Object navSrcKey = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__SRC_KEY_PATH_2);
        Object navTgKey = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__TG_KEY_PATH_2);
        // triggerSrcKey is the middle part of the composite key built in the triggerSrc branch.
        Object triggerSrcKey = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_SRC_KEY_PATH);
        Object iNavPopped;
        // The newest key is dropped only when there are at least two, so a one-entry stack stays
        // whole. Examples: [a b c] becomes [a b], [a] stays [a], and a missing stack stays nil.
        // The count of this value later decides id resets and whether the inner session is kept.
        if (RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH)) > 1L) {
            iNavPopped = ((IFn) var__POP.getRawRoot()).invoke(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH_2));
        } else {
            iNavPopped = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH_3);
        }

        // The same rule applies to the entry stack. Only the Back branch passes this popped value
        // on.
        Object iNavStackPopped;
        if (RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH)) > 1L) {
            iNavStackPopped = ((IFn) var__POP.getRawRoot()).invoke(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH_2));
        } else {
            iNavStackPopped = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH_3);
        }

        // Removing :nav means the new :nav is built only from the event. Previous gNavSess,
        // iNavSess, stacks and tabs survive only where a branch below copies them back from nav.
        Object navDissoced = ((IFn) var__DISSOC.getRawRoot()).invoke(state, const__NAV);
        Object newState;
        // In the first-transition case, merge puts {:isFirstTransition true} last, so it wins over
        // any :isFirstTransition in the cleaned event.
        if (Util.identical(nav, null)) {
            // without a previous navigation the trigger data is dropped and the transition is marked as the first one
            newState = ((IFn) var__ASSOC.getRawRoot()).invoke(navDissoced, const__NAV, ((IFn) var__MERGE.getRawRoot()).invoke(((IFn) var__CLEANUP.getRawRoot()).invoke(((IFn) var__DISSOC.getRawRoot()).invoke(event, const__TRIGGER, const__TRIGGER_ARGS)), const__IS_FIRST_TRANSITION_MAP));
        } else {
            // Later navigations store the cleaned event as a whole, with :trigger and :triggerArgs
            // still present.
            newState = ((IFn) var__ASSOC.getRawRoot()).invoke(navDissoced, const__NAV, ((IFn) var__CLEANUP.getRawRoot()).invoke(event));
        }

        // This is true whenever the previous navigation had no gNavSess, including when nav itself
        // is nil, because (not nil) is true.
        Object isFirstTransition = ((IFn) var__NOT.getRawRoot()).invoke(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_G_NAV_SESS_PATH));
        Object newInitialSessionOrClosed;
        // A new session starts on a first transition, or when the trigger is "Direct",
        // "Assistant", "Start" or "Close", or when either side's type is "THIRDPARTY", or when the
        // target type is "STATE". The tests short-circuit in that order. For example, a "Back"
        // trigger whose target type is "STATE" still starts a new session.
        if (isFirstTransition != null && isFirstTransition != Boolean.FALSE) {
            newInitialSessionOrClosed = isFirstTransition;
        } else if (Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH), "Direct")
                || Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_2), "Assistant")
                || Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_3), "Start")
                || Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_4), "Close")
                || Util.equiv(srcType, "THIRDPARTY")
                || Util.equiv(tgType, "THIRDPARTY")
                || Util.equiv(tgType, "STATE")) {
            newInitialSessionOrClosed = Boolean.TRUE;
        } else {
            newInitialSessionOrClosed = Boolean.FALSE;
        }

        Object updated;
        if (newInitialSessionOrClosed != null && newInitialSessionOrClosed != Boolean.FALSE) {
            // a new session starts with fresh ids and stacks holding only the target
            Object resetState = ((IFn) var__RESET_NAV_IDS.getRawRoot()).invoke(newState);
            // get returns the thunk object itself when it cannot serve this map. Identity with the
            // thunk is therefore the miss signal. fault then builds a fitting thunk, stores it in
            // the static field for later calls, and the lookup is retried. The result is
            // (:navigationStackLimit newState), which is nil when the key is absent.
            ILookupThunk iNavThunk = newSessionINavLimitThunk;
            Object iNavLimit = iNavThunk.get(newState);
            if (iNavThunk == iNavLimit) {
                iNavLimit = (newSessionINavLimitThunk = newSessionINavLimitSite.fault(newState)).get(newState);
            }
            // The key stack is rebuilt from an empty vector with only tgKey, so earlier keys are
            // discarded.
            Object withINav = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(resetState, const__NAV_I_NAV_PATH, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(PersistentVector.EMPTY, tgKey, iNavLimit));
            ILookupThunk iNavStackThunk = newSessionINavStackLimitThunk;
            Object iNavStackLimit = iNavStackThunk.get(newState);
            if (iNavStackThunk == iNavStackLimit) {
                iNavStackLimit = (newSessionINavStackLimitThunk = newSessionINavStackLimitSite.fault(newState)).get(newState);
            }
            // The entry stack is rebuilt the same way but receives the whole tg map, not just its
            // key.
            updated = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(withINav, const__NAV_I_NAV_STACK_PATH, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(PersistentVector.EMPTY, tg, iNavStackLimit));
        } else {
            // Continuing a session: gNavSess is copied from the previous nav into the new :nav,
            // because the cleaned event replaced it. Every branch below builds on sessionState.
            Object sessionState = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(newState, const__NAV_NAV_SESS_G_NAV_SESS_PATH, ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_G_NAV_SESS_PATH_2));
            Object updatedInThisTab;
            // For an "Update" trigger this is true. Otherwise it is (and tg.isTab src.isTab),
            // which is truthy only when both the source and the target of the event are marked as
            // tabs.
            if (Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_5), "Update")) {
                updatedInThisTab = Boolean.TRUE;
            } else {
                updatedInThisTab = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TG_IS_TAB_PATH);
                if (updatedInThisTab != null && updatedInThisTab != Boolean.FALSE) {
                    updatedInThisTab = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_IS_TAB_PATH);
                }
            }

            Object navState;
            if (updatedInThisTab != null && updatedInThisTab != Boolean.FALSE) {
                // the last stack entries are replaced instead of pushed
                Object iNavBase = ((IFn) var__POP.getRawRoot()).invoke(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH_4));
                ILookupThunk iNavThunk = tabINavLimitThunk;
                Object iNavLimit = iNavThunk.get(sessionState);
                if (iNavThunk == iNavLimit) {
                    iNavLimit = (tabINavLimitThunk = tabINavLimitSite.fault(sessionState)).get(sessionState);
                }
                // The limit here is read from sessionState. It equals the value in newState
                // because only :nav differs between them.
                Object withINav = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(sessionState, const__NAV_NAV_SESS_I_NAV_PATH, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(iNavBase, tgKey, iNavLimit));
                // The entry stack is handled the same way: the newest entry is popped and tg is
                // added to the rest.
                Object iNavStackBase = ((IFn) var__POP.getRawRoot()).invoke(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH_4));
                ILookupThunk iNavStackThunk = tabINavStackLimitThunk;
                // The limit is read from withINav, whose top-level :navigationStackLimit is the
                // same as in sessionState.
                Object iNavStackLimit = iNavStackThunk.get(withINav);
                if (iNavStackThunk == iNavStackLimit) {
                    iNavStackLimit = (tabINavStackLimitThunk = tabINavStackLimitSite.fault(withINav)).get(withINav);
                }
                navState = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(withINav, const__NAV_NAV_SESS_I_NAV_STACK_PATH, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(iNavStackBase, tg, iNavStackLimit));
                // tg and src are the event's own maps, so this repeats the isTab pair test. With
                // an "Update" trigger, this test alone decides whether the tab list changes.
                Object tgIsTabPathRes = ((IFn) var__GET_IN.getRawRoot()).invoke(tg, const__IS_TAB_PATH);
                if (tgIsTabPathRes != null && tgIsTabPathRes != Boolean.FALSE) {
                    tgIsTabPathRes = ((IFn) var__GET_IN.getRawRoot()).invoke(src, const__IS_TAB_PATH_2);
                }

                // Tabs record the source map without its :isTab flag. The previous list is taken
                // from nav because the new :nav carries only event data. The size limit comes from
                // the same :navigationStackLimit key as the stacks.
                if (tgIsTabPathRes != null && tgIsTabPathRes != Boolean.FALSE) {
                    Object tabs;
                    // A missing or empty :tabs counts as 0, so the first tab switch starts a new
                    // list from an empty vector.
                    if (RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__TABS_PATH)) == 0L) {
                        Object tab = ((IFn) var__DISSOC.getRawRoot()).invoke(src, const__IS_TAB);
                        ILookupThunk tabsThunk = newTabsLimitThunk;
                        Object tabsLimit = tabsThunk.get(navState);
                        if (tabsThunk == tabsLimit) {
                            tabsLimit = (newTabsLimitThunk = newTabsLimitSite.fault(navState)).get(navState);
                        }
                        tabs = ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(PersistentVector.EMPTY, tab, tabsLimit);
                    } else {
                        // With existing tabs, the source is passed to add-to-stack together with
                        // the whole previous list.
                        Object previousTabs = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__TABS_PATH_2);
                        Object tab = ((IFn) var__DISSOC.getRawRoot()).invoke(src, const__IS_TAB);
                        ILookupThunk tabsThunk = tabsLimitThunk;
                        Object tabsLimit = tabsThunk.get(navState);
                        if (tabsThunk == tabsLimit) {
                            tabsLimit = (tabsLimitThunk = tabsLimitSite.fault(navState)).get(navState);
                        }
                        tabs = ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(previousTabs, tab, tabsLimit);
                    }
                    navState = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(navState, const__NAV_TABS_PATH, tabs);
                }
            } else if (Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_6), "Back")) {
                // A key stack with exactly one entry is replaced by a new stack holding only
                // tgKey. Any other count, including 0 for a missing stack, builds the fn__2281
                // helper with tgKey, the already popped stack and sessionState, and calls it at
                // once to get the new stack.
                Object iNav;
                if (RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH_5)) == 1L) {
                    ILookupThunk iNavThunk = backINavLimitThunk;
                    Object iNavLimit = iNavThunk.get(sessionState);
                    if (iNavThunk == iNavLimit) {
                        iNavLimit = (backINavLimitThunk = backINavLimitSite.fault(sessionState)).get(sessionState);
                    }
                    iNav = ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(PersistentVector.EMPTY, tgKey, iNavLimit);
                } else {
                    iNav = (new navigational$update_navsession$fn__2281(tgKey, iNavPopped, sessionState)).invoke();
                }
                Object withINav = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(sessionState, const__NAV_NAV_SESS_I_NAV_PATH_2, iNav);
                Object iNavStack;
                // The entry stack follows the same rule. Its helper also receives withINav, so it
                // sees the key stack just written.
                if (RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH_5)) == 1L) {
                    ILookupThunk iNavStackThunk = backINavStackLimitThunk;
                    Object iNavStackLimit = iNavStackThunk.get(withINav);
                    if (iNavStackThunk == iNavStackLimit) {
                        iNavStackLimit = (backINavStackLimitThunk = backINavStackLimitSite.fault(withINav)).get(withINav);
                    }
                    iNavStack = ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(PersistentVector.EMPTY, tg, iNavStackLimit);
                } else {
                    iNavStack = (new navigational$update_navsession$fn__2284(tg, tgKey, withINav, iNavStackPopped)).invoke();
                }
                // The new key stack is read back from navState for the id reset test, so that test
                // sees the result of the helper or the single-entry rebuild.
                navState = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(withINav, const__NAV_NAV_SESS_I_NAV_STACK_PATH_2, iNavStack);
                // going back to a single-entry stack from a longer one starts over with new ids
                Object resetIds;
                // Ids are reset when the new key stack has exactly one entry and iNavPopped does
                // not. iNavPopped has one entry when the old stack held one or two keys. Examples:
                // old [a b c] pops to [a b] (count 2), so a one-key result resets. Old [a b] pops
                // to [a], so there is no reset. A missing old stack (count 0) resets.
                if (Util.equiv(RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(navState, const__NAV_NAV_SESS_I_NAV_PATH_3)), 1L)) {
                    resetIds = ((IFn) var__NOT.getRawRoot()).invoke(Util.equiv(RT.count(iNavPopped), 1L) ? Boolean.TRUE : Boolean.FALSE);
                } else {
                    resetIds = Boolean.FALSE;
                }

                if (resetIds != null && resetIds != Boolean.FALSE) {
                    navState = ((IFn) var__RESET_NAV_IDS.getRawRoot()).invoke(navState);
                }
            } else {
                // Any truthy :triggerSrc takes this branch. Unlike the tab case, the stacks are
                // not popped first, so the new item goes on top of the full previous stacks.
                Object triggerSrc = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_SRC_PATH);
                if (triggerSrc != null && triggerSrc != Boolean.FALSE) {
                    // The key stack gets a composite string instead of the bare tgKey. For
                    // example, a triggerSrc type of "PAGE" with key "home" and a tgKey of "cart"
                    // gives "PAGE~home~cart".
                    Object iNavBase = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH_6);
                    // entry of the form "<triggerSrc type>~<triggerSrc key>~<target key>"
                    Object entry = ((IFn) var__STR.getRawRoot()).invoke(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_SRC_TYPE_PATH), "~", triggerSrcKey, "~", tgKey);
                    ILookupThunk iNavThunk = triggerSrcINavLimitThunk;
                    Object iNavLimit = iNavThunk.get(sessionState);
                    if (iNavThunk == iNavLimit) {
                        iNavLimit = (triggerSrcINavLimitThunk = triggerSrcINavLimitSite.fault(sessionState)).get(sessionState);
                    }
                    Object withINav = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(sessionState, const__NAV_NAV_SESS_I_NAV_PATH_4, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(iNavBase, entry, iNavLimit));
                    Object iNavStackBase = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH_6);
                    ILookupThunk iNavStackThunk = triggerSrcINavStackLimitThunk;
                    // The entry stack receives tg itself. Both limits here are read from
                    // sessionState.
                    Object iNavStackLimit = iNavStackThunk.get(sessionState);
                    if (iNavStackThunk == iNavStackLimit) {
                        iNavStackLimit = (triggerSrcINavStackLimitThunk = triggerSrcINavStackLimitSite.fault(sessionState)).get(sessionState);
                    }
                    navState = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(withINav, const__NAV_NAV_SESS_I_NAV_STACK_PATH_3, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(iNavStackBase, tg, iNavStackLimit));
                } else {
                    // Default move: tgKey and tg are passed with the previous stacks as they are,
                    // with no popping and no composite key.
                    Object iNavBase = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_PATH_7);
                    ILookupThunk iNavThunk = defaultINavLimitThunk;
                    Object iNavLimit = iNavThunk.get(sessionState);
                    if (iNavThunk == iNavLimit) {
                        iNavLimit = (defaultINavLimitThunk = defaultINavLimitSite.fault(sessionState)).get(sessionState);
                    }
                    Object withINav = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(sessionState, const__NAV_NAV_SESS_I_NAV_PATH_5, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(iNavBase, tgKey, iNavLimit));
                    Object iNavStackBase = ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_STACK_PATH_7);
                    ILookupThunk iNavStackThunk = defaultINavStackLimitThunk;
                    Object iNavStackLimit = iNavStackThunk.get(sessionState);
                    if (iNavStackThunk == iNavStackLimit) {
                        iNavStackLimit = (defaultINavStackLimitThunk = defaultINavStackLimitSite.fault(sessionState)).get(sessionState);
                    }
                    navState = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(withINav, const__NAV_NAV_SESS_I_NAV_STACK_PATH_4, ((IFn) var__ADD_TO_STACK.getRawRoot()).invoke(iNavStackBase, tg, iNavStackLimit));
                }
            }

            Object updatedInThisSubsection;
            // A subsection update is a move from a PAGE to another PAGE, or any event whose source
            // or target has a truthy isSubsection. The or keeps the flag value itself, not a
            // boolean.
            if (Util.equiv(srcType, "PAGE") && Util.equiv(srcType, tgType)) {
                updatedInThisSubsection = Boolean.TRUE;
            } else {
                updatedInThisSubsection = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_IS_SUBSECTION_PATH);
                if (updatedInThisSubsection == null || updatedInThisSubsection == Boolean.FALSE) {
                    updatedInThisSubsection = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TG_IS_SUBSECTION_PATH);
                }
            }

            // the inner session is kept unless going back to a single-entry stack from a longer one
            if (updatedInThisSubsection != null && updatedInThisSubsection != Boolean.FALSE) {
                // For a subsection update, iNavSess is kept unless the trigger is "Back". For
                // Back, it is kept when the new key stack does not have exactly one entry. For
                // Back down to one entry, it is kept only if iNavPopped has one entry. For
                // example, Back from [a b c] to one key gets a new inner session, while Back from
                // [a b] does not.
                updatedInThisSubsection = ((IFn) var__NOT.getRawRoot()).invoke(Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_7), "Back") ? Boolean.TRUE : Boolean.FALSE);
                if (updatedInThisSubsection == null || updatedInThisSubsection == Boolean.FALSE) {
                    updatedInThisSubsection = ((IFn) var__NOT.getRawRoot()).invoke(Util.equiv(RT.count(((IFn) var__GET_IN.getRawRoot()).invoke(navState, const__NAV_NAV_SESS_I_NAV_PATH_6)), 1L) ? Boolean.TRUE : Boolean.FALSE);
                    if (updatedInThisSubsection == null || updatedInThisSubsection == Boolean.FALSE) {
                        updatedInThisSubsection = Util.equiv(RT.count(iNavPopped), 1L) ? Boolean.TRUE : Boolean.FALSE;
                    }
                }
            }

            // Keeping the inner session means copying iNavSess from the previous nav, since the
            // new :nav lost it when it was replaced.
            if (updatedInThisSubsection != null && updatedInThisSubsection != Boolean.FALSE) {
                updated = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(navState, const__NAV_NAV_SESS_I_NAV_SESS_PATH, ((IFn) var__GET_IN.getRawRoot()).invoke(nav, const__NAV_SESS_I_NAV_SESS_PATH));
            } else {
                // A new inner session id is the top-level :now value of the state turned into a
                // string by str. For example, 42 becomes "42". This path is also taken for every
                // move that is not a subsection update.
                ILookupThunk thunk = nowLookupThunk;
                Object now = thunk.get(navState);
                if (thunk == now) {
                    now = (nowLookupThunk = nowLookupSite.fault(navState)).get(navState);
                }
                updated = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(navState, const__NAV_NAV_SESS_I_NAV_SESS_PATH_2, ((IFn) var__STR.getRawRoot()).invoke(now));
            }
        }

        // fromSubsection is set when the source is a subsection and either the trigger is "Back"
        // or the target key equals the previous navigation's source key. This runs after either
        // session branch, so a new session can also be flagged.
        Object fromSubsection = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_IS_SUBSECTION_PATH_2);
        if (fromSubsection != null && fromSubsection != Boolean.FALSE) {
            fromSubsection = Util.equiv(((IFn) var__GET_IN.getRawRoot()).invoke(event, const__TRIGGER_PATH_8), "Back") ? Boolean.TRUE : Boolean.FALSE;
        }

        // This second test runs when the first fails, either because src.isSubsection is unset or
        // because the trigger is not "Back".
        if (fromSubsection == null || fromSubsection == Boolean.FALSE) {
            fromSubsection = ((IFn) var__GET_IN.getRawRoot()).invoke(event, const__SRC_IS_SUBSECTION_PATH_3);
            if (fromSubsection != null && fromSubsection != Boolean.FALSE) {
                fromSubsection = Util.equiv(navSrcKey, tgKey) ? Boolean.TRUE : Boolean.FALSE;
            }
        }

        // Only a true result is written. Otherwise [:nav :fromSubsection] keeps whatever the
        // cleaned event or the reset put there.
        if (fromSubsection != null && fromSubsection != Boolean.FALSE) {
            updated = ((IFn) var__ASSOC_IN.getRawRoot()).invoke(updated, const__NAV_FROM_SUBSECTION_PATH, Boolean.TRUE);
        }

        // timestamp receives the fully updated state, so it sees the stacks, session ids and flags
        // written above. Its result becomes [:nav :startTmsp] in the returned map.
        return ((IFn) var__ASSOC_IN.getRawRoot()).invoke(updated, const__NAV_START_TMSP_PATH, ((IFn) var__TIMESTAMP.getRawRoot()).invoke(updated));
    }

    static {
        // Each thunk field starts as its own lookup site. When a site's get cannot serve a map, it
        // returns itself, which sends that call place through fault to install a specialised
        // thunk.
        newSessionINavLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        newSessionINavLimitThunk = newSessionINavLimitSite;
        newSessionINavStackLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        newSessionINavStackLimitThunk = newSessionINavStackLimitSite;
        tabINavLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        tabINavLimitThunk = tabINavLimitSite;
        tabINavStackLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        tabINavStackLimitThunk = tabINavStackLimitSite;
        newTabsLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        newTabsLimitThunk = newTabsLimitSite;
        tabsLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        tabsLimitThunk = tabsLimitSite;
        backINavLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        backINavLimitThunk = backINavLimitSite;
        backINavStackLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        backINavStackLimitThunk = backINavStackLimitSite;
        triggerSrcINavLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        triggerSrcINavLimitThunk = triggerSrcINavLimitSite;
        triggerSrcINavStackLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        triggerSrcINavStackLimitThunk = triggerSrcINavStackLimitSite;
        defaultINavLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        defaultINavLimitThunk = defaultINavLimitSite;
        defaultINavStackLimitSite = new KeywordLookupSite(const__NAV_STACK_LIMIT);
        defaultINavStackLimitThunk = defaultINavStackLimitSite;
        nowLookupSite = new KeywordLookupSite(const__NOW);
        nowLookupThunk = nowLookupSite;
    }
}
