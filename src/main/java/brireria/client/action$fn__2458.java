/*
 * Copies up to three keepalive settings from the request's :params into the state and returns the
 * merged map.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class action$fn__2458 extends AFunction {
   public static final Var GET_IN;
   public static final Keyword KW_PARAMS;
   public static final Keyword KW_KEEPALIVE;
   public static final AFn KEEPALIVE_PATH;
   public static final Keyword KW_KEEPALIVE_SESSION;
   public static final AFn KEEPALIVE_SESSION_PATH;
   public static final Keyword KW_KEEPALIVE_NAVIGATION;
   public static final AFn KEEPALIVE_NAVIGATION_PATH;
   public static final Var MERGE;

   public Object invoke(Object request, Object state) {
      // Each setting is read by path, so a request without :params yields nil for all three.
      Object keepalive = ((IFn)GET_IN.getRawRoot()).invoke(request, KEEPALIVE_PATH);
      Object keepaliveSession = ((IFn)GET_IN.getRawRoot()).invoke(request, KEEPALIVE_SESSION_PATH);
      Object keepaliveNavigation = ((IFn)GET_IN.getRawRoot()).invoke(request, KEEPALIVE_NAVIGATION_PATH);
      // merge skips nil maps, so only truthy settings overwrite the state, and a false value
      // counts as missing. Example: :params {:keepalive 30} sets :keepalive to 30 and leaves any
      // existing :keepalivesession and :keepalivenavigation untouched.
      return ((IFn)MERGE.getRawRoot()).invoke(state, keepalive != null && keepalive != Boolean.FALSE?RT.mapUniqueKeys(new Object[]{KW_KEEPALIVE, keepalive}):null, keepaliveSession != null && keepaliveSession != Boolean.FALSE?RT.mapUniqueKeys(new Object[]{KW_KEEPALIVE_SESSION, keepaliveSession}):null, keepaliveNavigation != null && keepaliveNavigation != Boolean.FALSE?RT.mapUniqueKeys(new Object[]{KW_KEEPALIVE_NAVIGATION, keepaliveNavigation}):null);
   }

   static {
      GET_IN = RT.var("clojure.core", "get-in");
      KW_PARAMS = RT.keyword((String)null, "params");
      KW_KEEPALIVE = RT.keyword((String)null, "keepalive");
      KEEPALIVE_PATH = (AFn)RT.vector(new Object[]{KW_PARAMS, KW_KEEPALIVE});
      KW_KEEPALIVE_SESSION = RT.keyword((String)null, "keepalivesession");
      KEEPALIVE_SESSION_PATH = (AFn)RT.vector(new Object[]{KW_PARAMS, KW_KEEPALIVE_SESSION});
      KW_KEEPALIVE_NAVIGATION = RT.keyword((String)null, "keepalivenavigation");
      KEEPALIVE_NAVIGATION_PATH = (AFn)RT.vector(new Object[]{KW_PARAMS, KW_KEEPALIVE_NAVIGATION});
      MERGE = RT.var("clojure.core", "merge");
   }
}
