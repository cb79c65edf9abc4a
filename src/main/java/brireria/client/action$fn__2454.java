/*
 * Records a purchase cancel event, with module "purchase" and event "cancel", and returns the
 * state with that event appended. The request's :params become the event parameters, and
 * :appSection is removed from them when the state has a :nav entry. When :nav is truthy, nav
 * attributes are added to the event: the nav session's :iNav values joined and wrapped with "~",
 * and the section that get-last-section-from-nav returns for the :iNavStack. The event goes
 * through event/create and is appended with event/add.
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
import clojure.lang.Util;
import clojure.lang.Var;

public final class action$fn__2454 extends AFunction {
   public static final Var EVENT_ADD;
   public static final Var EVENT_CREATE;
   public static final Keyword KW_MODULE;
   public static final Keyword KW_EVENT;
   public static final AFn CANCEL_EVENT_MAP;
   public static final Var IS_NIL;
   public static final Var GET_IN;
   public static final Keyword KW_NAV;
   public static final AFn NAV_PATH;
   public static final Keyword KW_PARAMS;
   public static final Var DISSOC;
   public static final Keyword KW_APP_SECTION;
   public static final AFn NAV_PRESENT_PATH;
   public static final Keyword KW_I_NAV;
   public static final Var STR;
   public static final Var STR_JOIN;
   public static final Keyword KW_NAV_SESS;
   public static final AFn NAV_INAV_PATH;
   public static final Var GET_LAST_SECTION_FROM_NAV;
   public static final Keyword KW_I_NAV_STACK;
   public static final AFn NAV_STACK_PATH;
   /**
    * The two :params reads, one per branch, each keep their own site and cached thunk.
    */
   static final KeywordLookupSite SITE_PARAMS_0;
   static ILookupThunk THUNK_PARAMS_0;
   static final KeywordLookupSite SITE_PARAMS_1;
   static ILookupThunk THUNK_PARAMS_1;

   /**
    * Index 0 replaces the thunk used when :nav is nil, and index 1 the thunk used otherwise. Other
    * indexes leave both unchanged.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         THUNK_PARAMS_0 = thunk;
         break;
      case 1:
         THUNK_PARAMS_1 = thunk;
      }

   }

   public Object invoke(Object request, Object state) {
      IFn eventAdd = (IFn)EVENT_ADD.getRawRoot();
      IFn eventCreate = (IFn)EVENT_CREATE.getRawRoot();
      AFn eventMap = CANCEL_EVENT_MAP;
      Object nav = ((IFn)GET_IN.getRawRoot()).invoke(state, NAV_PATH);
      ILookupThunk paramsThunk;
      Object params;
      // Only a missing or nil :nav matches this reference comparison. A :nav of false takes the
      // else branch, so :appSection is removed even though no nav attributes are built for it
      // below.
      if(Util.identical(nav, (Object)null)) {
         paramsThunk = THUNK_PARAMS_0;
         params = paramsThunk.get(request);
         // The thunk returns itself when it cannot read this request's type. A fresh thunk is then
         // taken from the site, cached for later calls, and used to retry the read.
         if(paramsThunk == params) {
            ILookupThunk faulted = SITE_PARAMS_0.fault(request);
            THUNK_PARAMS_0 = faulted;
            params = faulted.get(request);
         }
      } else {
         paramsThunk = THUNK_PARAMS_1;
         // With :nav, :appSection is removed from :params after it is read. The section
         // then comes from the nav stack instead.
         params = paramsThunk.get(request);
         if(paramsThunk == params) {
            ILookupThunk faulted = SITE_PARAMS_1.fault(request);
            THUNK_PARAMS_1 = faulted;
            params = faulted.get(request);
         }
         params = ((IFn)DISSOC.getRawRoot()).invoke(params, KW_APP_SECTION);
      }

      Object navPresent = ((IFn)GET_IN.getRawRoot()).invoke(state, NAV_PRESENT_PATH);
      Object navAttributes;
      // Nil and false both mean no nav here, and event/create is then passed nil as its last
      // argument.
      if(navPresent == null || navPresent == Boolean.FALSE) {
         navAttributes = (IPersistentMap)null;
      } else {
         // Example: an :iNav of ["x" "y" "z"] gives "~x~y~z~", while nil or an empty collection
         // gives "~~".
         Object navSession = RT.mapUniqueKeys(new Object[]{KW_I_NAV, ((IFn)STR.getRawRoot()).invoke("~", ((IFn)STR_JOIN.getRawRoot()).invoke("~", ((IFn)GET_IN.getRawRoot()).invoke(state, NAV_INAV_PATH)), "~")});
         // :appSection in this map takes the place of the value removed from the params, and :nav
         // holds only the joined :iNav string.
         navAttributes = RT.mapUniqueKeys(new Object[]{KW_NAV, navSession, KW_APP_SECTION, ((IFn)GET_LAST_SECTION_FROM_NAV.getRawRoot()).invoke(((IFn)GET_IN.getRawRoot()).invoke(state, NAV_STACK_PATH))});
      }

      // event/create takes the state, the cancel map, the params and the nav attributes. event/add
      // appends the created event, and its return value is the result.
      return eventAdd.invoke(state, eventCreate.invoke(state, eventMap, params, navAttributes));
   }

   static {
      EVENT_ADD = RT.var("brireria.client.event", "add");
      EVENT_CREATE = RT.var("brireria.client.event", "create");
      KW_MODULE = RT.keyword((String)null, "module");
      KW_EVENT = RT.keyword((String)null, "event");
      // Built once at class load and reused on every call.
      CANCEL_EVENT_MAP = (AFn)RT.map(new Object[]{KW_MODULE, "purchase", KW_EVENT, "cancel"});
      IS_NIL = RT.var("clojure.core", "nil?");
      GET_IN = RT.var("clojure.core", "get-in");
      KW_NAV = RT.keyword((String)null, "nav");
      NAV_PATH = (AFn)RT.vector(new Object[]{KW_NAV});
      KW_PARAMS = RT.keyword((String)null, "params");
      DISSOC = RT.var("clojure.core", "dissoc");
      KW_APP_SECTION = RT.keyword((String)null, "appSection");
      NAV_PRESENT_PATH = (AFn)RT.vector(new Object[]{KW_NAV});
      KW_I_NAV = RT.keyword((String)null, "iNav");
      STR = RT.var("clojure.core", "str");
      STR_JOIN = RT.var("clojure.string", "join");
      KW_NAV_SESS = RT.keyword((String)null, "navSess");
      NAV_INAV_PATH = (AFn)RT.vector(new Object[]{KW_NAV, KW_NAV_SESS, KW_I_NAV});
      GET_LAST_SECTION_FROM_NAV = RT.var("brireria.client.action", "get-last-section-from-nav");
      KW_I_NAV_STACK = RT.keyword((String)null, "iNavStack");
      NAV_STACK_PATH = (AFn)RT.vector(new Object[]{KW_NAV, KW_NAV_SESS, KW_I_NAV_STACK});
      SITE_PARAMS_0 = new KeywordLookupSite(RT.keyword((String)null, "params"));
      THUNK_PARAMS_0 = SITE_PARAMS_0;
      SITE_PARAMS_1 = new KeywordLookupSite(RT.keyword((String)null, "params"));
      THUNK_PARAMS_1 = SITE_PARAMS_1;
   }
}
