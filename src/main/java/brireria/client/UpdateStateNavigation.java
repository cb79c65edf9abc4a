/*
 * Builds the navigation record for one transition from the stored state db and an incoming event.
 * The result is a new map with :startTmsp, :navSess, :clicks, :src and :tg, plus optional
 * :banners, :hScroll, :vScroll and :isGapNav. Most values are read with get-in from the :nav
 * sub-map of db, :tg is built from the event alone, and :src is the event's :src overlaid with
 * stored :nav values. A single flag, isGapNav, decides whether the stored start timestamp and
 * stored :src details are reused or dropped. Banners and tabs come from compute-banners-final and
 * compute-tabs-final in brireria.client.navigational, each called with db.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Two-argument function, invoked with the state map and the event map in that order.
 */
public final class UpdateStateNavigation extends AFunction {
   public final static Var GET_IN = RT.var("clojure.core","get-in");
   public final static Keyword KW_TG = RT.keyword(null, "tg");
   public final static Keyword KW_KEY = RT.keyword(null, "key");
   public final static AFn PATH_TG_KEY = (AFn) RT.vector(KW_TG, KW_KEY);
   public final static Keyword KW_NAV = RT.keyword(null, "nav");
   public final static AFn PATH_NAV_TG_KEY = (AFn) RT.vector(KW_NAV, KW_TG, KW_KEY);
   public final static Keyword KW_SRC = RT.keyword(null, "src");
   public final static AFn PATH_SRC_KEY = (AFn) RT.vector(KW_SRC, KW_KEY);
   public final static AFn PATH_NAV_SRC_KEY = (AFn) RT.vector(KW_NAV, KW_SRC, KW_KEY);
   public final static Var MAP = RT.var("clojure.core","map");
   public final static Var SEQ = RT.var("clojure.core","seq");
   public final static Var JOIN = RT.var("clojure.set","join");
   public final static Keyword KW_H_SCROLL_ORD = RT.keyword(null, "hScrollOrd");
   public final static AFn PATH_NAV_H_SCROLL_ORD = (AFn) RT.vector(KW_NAV, KW_H_SCROLL_ORD);
   public final static Keyword KW_H_SCROLL_INT = RT.keyword(null, "hScrollInt");
   public final static AFn PATH_NAV_H_SCROLL_INT = (AFn) RT.vector(KW_NAV, KW_H_SCROLL_INT);
   public final static Var RENAME_KEYS = RT.var("clojure.set","rename-keys");
   public final static Keyword KW_V_SCROLL = RT.keyword(null, "vScroll");
   public final static AFn PATH_NAV_V_SCROLL = (AFn) RT.vector(KW_NAV, KW_V_SCROLL);
   public final static Keyword KW_ORD = RT.keyword(null, "ord");
   public final static Keyword KW_LAST_ORD = RT.keyword(null, "lastOrd");
   /**
    * Rename map shared by both scroll sources: :ord becomes :lastOrd.
    */
   public final static AFn ORD_LAST_ORD_MAP = (AFn) RT.map(KW_ORD, KW_LAST_ORD);
   public final static Var COMPUTE_BANNERS_FINAL = RT.var("brireria.client.navigational","compute-banners-final");
   public final static Var COMPUTE_TABS_FINAL = RT.var("brireria.client.navigational","compute-tabs-final");
   public final static Var NOT = RT.var("clojure.core","not");
   public final static Var EQUALS = RT.var("clojure.core","=");
   public final static Keyword KW_IS_FIRST_TRANSITION = RT.keyword(null, "isFirstTransition");
   public final static AFn PATH_NAV_IS_FIRST_TRANSITION = (AFn) RT.vector(KW_NAV, KW_IS_FIRST_TRANSITION);
   public final static Var MERGE = RT.var("clojure.core","merge");
   public final static Keyword KW_START_TMSP = RT.keyword(null, "startTmsp");
   public final static AFn PATH_NAV_START_TMSP = (AFn) RT.vector(KW_NAV, KW_START_TMSP);
   public final static Var TIMESTAMP = RT.var("brireria.client.navigational","timestamp");
   public final static Keyword KW_NAV_SESS = RT.keyword(null, "navSess");
   public final static Keyword KW_G_NAV_SESS = RT.keyword(null, "gNavSess");
   public final static AFn PATH_NAV_NAV_SESS_G_NAV_SESS = (AFn) RT.vector(KW_NAV, KW_NAV_SESS, KW_G_NAV_SESS);
   public final static Keyword KW_I_NAV = RT.keyword(null, "iNav");
   public final static Var STR = RT.var("clojure.core","str");
   public final static Var STRING_JOIN = RT.var("clojure.string","join");
   public final static AFn PATH_NAV_NAV_SESS_I_NAV = (AFn) RT.vector(KW_NAV, KW_NAV_SESS, KW_I_NAV);
   public final static Keyword KW_I_NAV_SESS = RT.keyword(null, "iNavSess");
   public final static AFn PATH_NAV_NAV_SESS_I_NAV_SESS = (AFn) RT.vector(KW_NAV, KW_NAV_SESS, KW_I_NAV_SESS);
   public final static Keyword KW_CLICKS = RT.keyword(null, "clicks");
   public final static AFn PATH_NAV_CLICKS = (AFn) RT.vector(KW_NAV, KW_CLICKS);
   public final static AFn PATH_SRC = (AFn) RT.vector(KW_SRC);
   public final static Keyword KW_TRIGGER = RT.keyword(null, "trigger");
   public final static AFn PATH_NAV_TRIGGER = (AFn) RT.vector(KW_NAV, KW_TRIGGER);
   public final static Keyword KW_TRIGGER_ARGS = RT.keyword(null, "triggerArgs");
   public final static AFn PATH_NAV_TRIGGER_ARGS = (AFn) RT.vector(KW_NAV, KW_TRIGGER_ARGS);
   public final static Var IS_EMPTY = RT.var("clojure.core","empty?");
   public final static Keyword KW_TABS = RT.keyword(null, "tabs");
   public final static Keyword KW_ASSET_ID = RT.keyword(null, "assetId");
   public final static AFn PATH_NAV_ASSET_ID = (AFn) RT.vector(KW_NAV, KW_ASSET_ID);
   public final static Keyword KW_INFO = RT.keyword(null, "info");
   public final static AFn PATH_NAV_INFO = (AFn) RT.vector(KW_NAV, KW_INFO);
   public final static Keyword KW_FROM_SUBSECTION = RT.keyword(null, "fromSubsection");
   public final static AFn PATH_NAV_FROM_SUBSECTION = (AFn) RT.vector(KW_NAV, KW_FROM_SUBSECTION);
   public final static Keyword KW_IS_TAB = RT.keyword(null, "isTab");
   public final static AFn PATH_NAV_IS_TAB = (AFn) RT.vector(KW_NAV, KW_IS_TAB);
   public final static AFn PATH_TG = (AFn) RT.vector(KW_TG);
   public final static AFn PATH_TRIGGER = (AFn) RT.vector(KW_TRIGGER);
   public final static AFn PATH_TRIGGER_ARGS = (AFn) RT.vector(KW_TRIGGER_ARGS);
   public final static AFn PATH_ASSET_ID = (AFn) RT.vector(KW_ASSET_ID);
   public final static AFn PATH_INFO = (AFn) RT.vector(KW_INFO);
   public final static Keyword KW_IS_SUBSECTION = RT.keyword(null, "isSubsection");
   public final static AFn PATH_SRC_IS_SUBSECTION = (AFn) RT.vector(KW_SRC, KW_IS_SUBSECTION);
   public final static AFn FROM_SUBSECTION_TRUE_MAP = (AFn) RT.map(KW_FROM_SUBSECTION, Boolean.TRUE);
   public final static AFn PATH_IS_TAB = (AFn) RT.vector(KW_IS_TAB);
   public final static Keyword KW_BANNERS = RT.keyword(null, "banners");
   public final static Keyword KW_H_SCROLL = RT.keyword(null, "hScroll");
   public final static Keyword KW_IS_GAP_NAV = RT.keyword(null, "isGapNav");
   public final static AFn IS_GAP_NAV_TRUE_MAP = (AFn) RT.map(KW_IS_GAP_NAV, Boolean.TRUE);

   @Override
   public Object invoke(Object db, Object event) {
       // The four keys compared below are the event's target and source and the stored :nav target
       // and source.
       Object tgKey = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TG_KEY);
       Object navTgKey = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_TG_KEY);
       Object srcKey = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_SRC_KEY);
       Object navSrcKey = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_SRC_KEY);
       // Natural join (clojure.set/join) of the stored :hScrollOrd and :hScrollInt relations on
       // their shared keys, then :ord is renamed to :lastOrd in each joined map. An empty or
       // missing relation gives an empty join, seq turns that into nil, and mapping over nil
       // yields an empty lazy seq, which later leaves :hScroll out.
       Object hScrollOrds = ((IFn)MAP.getRawRoot()).invoke(new AFunction() {
           @Override
           public Object invoke(Object hScroll) {
               return ((IFn)RENAME_KEYS.getRawRoot()).invoke(hScroll,ORD_LAST_ORD_MAP);
           }
       },((IFn)SEQ.getRawRoot()).invoke(((IFn)JOIN.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_H_SCROLL_ORD),((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_H_SCROLL_INT))));
       // Same :ord to :lastOrd rename on the single stored :vScroll map; a missing :vScroll stays
       // nil.
       Object vScrollRenamed = ((IFn)RENAME_KEYS.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_V_SCROLL),ORD_LAST_ORD_MAP);
       // Computed from the whole db; each is added to the result only when empty? is false.
       Object banners = ((IFn)COMPUTE_BANNERS_FINAL.getRawRoot()).invoke(db);
       Object tabs = ((IFn)COMPUTE_TABS_FINAL.getRawRoot()).invoke(db);
       // gap navigation: a stored target that differs from the event's source, outside the first transition
       Object isGapNav = navTgKey;
       // The and-chain yields nil when no target is stored, false when the event's source key
       // equals it or :isFirstTransition is truthy, and true otherwise. Example: stored target
       // :home, event source :search and no first-transition flag give true; an event with no :src
       // :key also counts as different.
       if(isGapNav != null && isGapNav != Boolean.FALSE){
           isGapNav = ((IFn)NOT.getRawRoot()).invoke(Util.equiv(srcKey,navTgKey) ? Boolean.TRUE : Boolean.FALSE);
           if(isGapNav != null && isGapNav != Boolean.FALSE){
               isGapNav = ((IFn)NOT.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_IS_FIRST_TRANSITION));
           }
       }

       // notGapNav is true both when isGapNav is false and when it is nil, so no stored target
       // means the stored timestamp is kept.
       Object notGapNav = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       // A gap navigation takes a new value from navigational/timestamp applied to db; otherwise
       // the stored :startTmsp is carried over, nil if none.
       Object startTmsp = notGapNav != null && notGapNav != Boolean.FALSE ? ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_START_TMSP) : ((IFn)TIMESTAMP.getRawRoot()).invoke(db);
       // The stored :iNav sequence is joined with and wrapped in tildes: ["a" "b"] becomes
       // "~a~b~", and a missing :iNav gives "~~"; :gNavSess and :iNavSess are copied unchanged.
       IPersistentMap navSess = RT.mapUniqueKeys(KW_G_NAV_SESS,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_NAV_SESS_G_NAV_SESS),KW_I_NAV,((IFn)STR.getRawRoot()).invoke("~",((IFn)STRING_JOIN.getRawRoot()).invoke("~",((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_NAV_SESS_I_NAV)),"~"),KW_I_NAV_SESS,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_NAV_SESS_I_NAV_SESS));
       Object clicks = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_CLICKS);

       // the stored navigation values are carried into :src only when this is no gap navigation
       Object eventSrc = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_SRC);
       // Each stored :nav field below follows one pattern: it is added to :src only when its
       // stored value is truthy and isGapNav is falsy, so a stored false or nil is never written
       // and the event's own value stays.
       Object keepTrigger = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_TRIGGER);
       if(keepTrigger != null && keepTrigger != Boolean.FALSE){
           keepTrigger = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       }
       IPersistentMap srcTrigger = keepTrigger != null && keepTrigger != Boolean.FALSE ? RT.mapUniqueKeys(KW_TRIGGER,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_TRIGGER)) : null;
       Object keepTriggerArgs = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_TRIGGER_ARGS);
       if(keepTriggerArgs != null && keepTriggerArgs != Boolean.FALSE){
           keepTriggerArgs = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       }
       IPersistentMap srcTriggerArgs = keepTriggerArgs != null && keepTriggerArgs != Boolean.FALSE ? RT.mapUniqueKeys(KW_TRIGGER_ARGS,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_TRIGGER_ARGS)) : null;
       Object tabsEmpty = ((IFn)IS_EMPTY.getRawRoot()).invoke(tabs);
       // Tabs do not depend on isGapNav: any non-empty result from compute-tabs-final is written
       // as :src :tabs.
       IPersistentMap srcTabs = tabsEmpty != null && tabsEmpty != Boolean.FALSE ? null : RT.mapUniqueKeys(KW_TABS,tabs);
       Object keepAssetId = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_ASSET_ID);
       if(keepAssetId != null && keepAssetId != Boolean.FALSE){
           keepAssetId = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       }
       IPersistentMap srcAssetId = keepAssetId != null && keepAssetId != Boolean.FALSE ? RT.mapUniqueKeys(KW_ASSET_ID,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_ASSET_ID)) : null;
       Object keepInfo = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_INFO);
       if(keepInfo != null && keepInfo != Boolean.FALSE){
           keepInfo = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       }
       IPersistentMap srcInfo = keepInfo != null && keepInfo != Boolean.FALSE ? RT.mapUniqueKeys(KW_INFO,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_INFO)) : null;
       Object keepFromSubsection = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_FROM_SUBSECTION);
       if(keepFromSubsection != null && keepFromSubsection != Boolean.FALSE){
           keepFromSubsection = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       }
       IPersistentMap srcFromSubsection = keepFromSubsection != null && keepFromSubsection != Boolean.FALSE ? RT.mapUniqueKeys(KW_FROM_SUBSECTION,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_FROM_SUBSECTION)) : null;
       // isTab uses the same pattern, its map built inline in the merge call below.
       Object keepIsTab = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_IS_TAB);
       if(keepIsTab != null && keepIsTab != Boolean.FALSE){
           keepIsTab = ((IFn)NOT.getRawRoot()).invoke(isGapNav);
       }
       // merge lets later maps win, so stored :nav values replace same-named keys of the event's
       // :src; nil arguments are skipped, and the result is nil only when the event has no :src
       // and nothing is added.
       Object srcMerged = ((IFn)MERGE.getRawRoot()).invoke(eventSrc,srcTrigger,srcTriggerArgs,srcTabs,srcAssetId,srcInfo,srcFromSubsection,
               keepIsTab != null && keepIsTab != Boolean.FALSE ? RT.mapUniqueKeys(KW_IS_TAB,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_NAV_IS_TAB)) : null);

       Object eventTg = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TG);
       Object eventTrigger = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TRIGGER);
       // The target is the event's :tg overlaid with the event's own top-level :trigger,
       // :triggerArgs, :assetId, :info and :isTab, each only when truthy.
       IPersistentMap tgTrigger = eventTrigger != null && eventTrigger != Boolean.FALSE ? RT.mapUniqueKeys(KW_TRIGGER,((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TRIGGER)) : null;
       Object eventTriggerArgs = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TRIGGER_ARGS);
       IPersistentMap tgTriggerArgs = eventTriggerArgs != null && eventTriggerArgs != Boolean.FALSE ? RT.mapUniqueKeys(KW_TRIGGER_ARGS,((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TRIGGER_ARGS)) : null;
       Object eventAssetId = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_ASSET_ID);
       IPersistentMap tgAssetId = eventAssetId != null && eventAssetId != Boolean.FALSE ? RT.mapUniqueKeys(KW_ASSET_ID,((IFn)GET_IN.getRawRoot()).invoke(event,PATH_ASSET_ID)) : null;
       Object eventInfo = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_INFO);
       IPersistentMap tgInfo = eventInfo != null && eventInfo != Boolean.FALSE ? RT.mapUniqueKeys(KW_INFO,((IFn)GET_IN.getRawRoot()).invoke(event,PATH_INFO)) : null;
       // coming from a subsection: going "Back" out of it, or targeting the stored source again
       Object fromSubsection = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_SRC_IS_SUBSECTION);
       // First test: the event's source is a subsection and its :trigger equals "Back". Only if
       // that fails, the second test compares the stored source key with the event's target key;
       // two absent keys compare equal under Util.equiv. Example: subsection source, trigger
       // "Next", stored source :a and target :a give true.
       if(fromSubsection != null && fromSubsection != Boolean.FALSE){
           fromSubsection = Util.equiv(((IFn)GET_IN.getRawRoot()).invoke(event,PATH_TRIGGER),"Back") ? Boolean.TRUE : Boolean.FALSE;
       }
       if(fromSubsection == null || fromSubsection == Boolean.FALSE){
           fromSubsection = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_SRC_IS_SUBSECTION);
           if(fromSubsection != null && fromSubsection != Boolean.FALSE){
               fromSubsection = Util.equiv(navSrcKey,tgKey) ? Boolean.TRUE : Boolean.FALSE;
           }
       }
       // Only a true flag is written, as {:fromSubsection true}; otherwise the key is left to
       // whatever the event's :tg holds.
       AFn tgFromSubsection = fromSubsection != null && fromSubsection != Boolean.FALSE ? FROM_SUBSECTION_TRUE_MAP : null;
       Object eventIsTab = ((IFn)GET_IN.getRawRoot()).invoke(event,PATH_IS_TAB);
       // As in :src, later maps win, so the top-level event fields replace same-named keys inside
       // the event's :tg.
       Object tgMerged = ((IFn)MERGE.getRawRoot()).invoke(eventTg,tgTrigger,tgTriggerArgs,tgAssetId,tgInfo,tgFromSubsection,
               eventIsTab != null && eventIsTab != Boolean.FALSE ? RT.mapUniqueKeys(KW_IS_TAB,((IFn)GET_IN.getRawRoot()).invoke(event,PATH_IS_TAB)) : null);

       // Keys present on every result; :clicks and :startTmsp may be nil when the state lacks
       // them.
       IPersistentMap navigation = RT.mapUniqueKeys(KW_START_TMSP,startTmsp,KW_NAV_SESS,navSess,KW_CLICKS,clicks,KW_SRC,srcMerged,KW_TG,tgMerged);
       Object bannersEmpty = ((IFn)IS_EMPTY.getRawRoot()).invoke(banners);
       IPersistentMap bannersMap = bannersEmpty != null && bannersEmpty != Boolean.FALSE ? null : RT.mapUniqueKeys(KW_BANNERS,banners);
       Object hScrollEmpty = ((IFn)IS_EMPTY.getRawRoot()).invoke(hScrollOrds);
       IPersistentMap hScrollMap = hScrollEmpty != null && hScrollEmpty != Boolean.FALSE ? null : RT.mapUniqueKeys(KW_H_SCROLL,hScrollOrds);
       Object vScrollEmpty = ((IFn)IS_EMPTY.getRawRoot()).invoke(vScrollRenamed);
       // Optional parts are merged last: each empty collection is omitted, the renamed :vScroll
       // map is wrapped in a one-element vector, and :isGapNav appears only as true, never false.
       return ((IFn)MERGE.getRawRoot()).invoke(navigation,bannersMap,hScrollMap,
               vScrollEmpty != null && vScrollEmpty != Boolean.FALSE ? null : RT.mapUniqueKeys(KW_V_SCROLL,RT.vector(vScrollRenamed)),
               isGapNav != null && isGapNav != Boolean.FALSE ? IS_GAP_NAV_TRUE_MAP : null);
   }

}
