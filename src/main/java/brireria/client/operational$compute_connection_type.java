/*
 * Pulls :connectionType out of the :operational map of its argument and wraps it as
 * {:connectionType value}. It returns nil when the operational map or the value is missing or the
 * value is false. The lookup goes through a static keyword lookup site, so all calls share its
 * cached thunk.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;

public final class operational$compute_connection_type extends AFunction {
   public static final clojure.lang.Var SEQ_PREDICATE = RT.var("clojure.core", "seq?");
   public static final clojure.lang.Var SEQ = RT.var("clojure.core", "seq");
   public static final clojure.lang.Var GET = RT.var("clojure.core", "get");
   public static final Keyword OPERATIONAL = RT.keyword((String)null, "operational");
   public static final Keyword CONNECTION_TYPE = RT.keyword((String)null, "connectionType");
   static final KeywordLookupSite site$connectionType_ = new KeywordLookupSite(RT.keyword((String)null, "connectionType"));
   static ILookupThunk thunk$connectionType_ = site$connectionType_;


   @Override
   public Object invoke(Object o) {
      // a seq argument is read as keyword arguments
      Object isSeq = ((IFn)SEQ_PREDICATE.getRawRoot()).invoke(o);
      // A map argument passes through unchanged; a seq such as (:operational m) is paired up into
      // {:operational m}.
      Object args = isSeq != null && isSeq != Boolean.FALSE
            ? PersistentHashMap.create((ISeq)((IFn)SEQ.getRawRoot()).invoke(o)) : o;
      Object operational = RT.get(args, OPERATIONAL);
      ILookupThunk thunk = thunk$connectionType_;
      Object connectionType = thunk.get(operational);
      if(thunk == connectionType) {
         // the cached thunk did not fit this target, so the site builds a new one
         connectionType = (thunk$connectionType_ = site$connectionType_.fault(operational)).get(operational);
      }
      // Example: {:operational {:connectionType :x}} gives {:connectionType :x}, while a false
      // value gives nil rather than {:connectionType false}.
      return connectionType != null && connectionType != Boolean.FALSE
            ? RT.mapUniqueKeys(CONNECTION_TYPE, connectionType) : null;
   }

   /**
    * Index 0 swaps the cached thunk; any other index is ignored.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         thunk$connectionType_ = thunk;
      default:
      }
   }
}
