/*
 * Records a custom event on the state. It reads :event and :params from the request and builds a
 * map with :module "custom", :event set to that value and :attributes set to the params.
 * event/create turns that map into an event, and event/add appends it to the state, which is
 * returned.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class action$fn__2456 extends AFunction {
   public static final Var EVENT_ADD;
   public static final Var EVENT_CREATE;
   public static final Keyword KW_MODULE;
   public static final Keyword KW_EVENT;
   public static final Keyword KW_ATTRIBUTES;
   public static final Keyword KW_PARAMS;
   static final KeywordLookupSite SITE_EVENT;
   static ILookupThunk THUNK_EVENT;
   static final KeywordLookupSite SITE_PARAMS;
   static ILookupThunk THUNK_PARAMS;

   /**
    * Index 0 replaces the thunk for :event and index 1 the thunk for :params. Any other index is
    * ignored.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         THUNK_EVENT = thunk;
         break;
      case 1:
         THUNK_PARAMS = thunk;
      }

   }

   public Object invoke(Object request, Object state) {
      ILookupThunk eventThunk = THUNK_EVENT;
      Object event = eventThunk.get(request);
      // A thunk returns itself when it cannot read this request's type. The site is then faulted,
      // the new thunk is cached, and the read is retried. The :params read below does the same.
      if(eventThunk == event) {
         ILookupThunk faulted = SITE_EVENT.fault(request);
         THUNK_EVENT = faulted;
         event = faulted.get(request);
      }

      IFn eventAdd = (IFn)EVENT_ADD.getRawRoot();
      IFn eventCreate = (IFn)EVENT_CREATE.getRawRoot();
      ILookupThunk paramsThunk = THUNK_PARAMS;
      Object params = paramsThunk.get(request);
      if(paramsThunk == params) {
         ILookupThunk faulted = SITE_PARAMS.fault(request);
         THUNK_PARAMS = faulted;
         params = faulted.get(request);
      }

      // A missing :event or :params is stored as nil in the map, because no check is made before
      // the event is built.
      return eventAdd.invoke(state, eventCreate.invoke(state, RT.mapUniqueKeys(new Object[]{KW_MODULE, "custom", KW_EVENT, event, KW_ATTRIBUTES, params})));
   }

   static {
      EVENT_ADD = RT.var("brireria.client.event", "add");
      EVENT_CREATE = RT.var("brireria.client.event", "create");
      KW_MODULE = RT.keyword((String)null, "module");
      KW_EVENT = RT.keyword((String)null, "event");
      KW_ATTRIBUTES = RT.keyword((String)null, "attributes");
      KW_PARAMS = RT.keyword((String)null, "params");
      SITE_EVENT = new KeywordLookupSite(RT.keyword((String)null, "event"));
      THUNK_EVENT = SITE_EVENT;
      SITE_PARAMS = new KeywordLookupSite(RT.keyword((String)null, "params"));
      THUNK_PARAMS = SITE_PARAMS;
   }
}
