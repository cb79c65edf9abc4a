/*
 * Returns {:licExp value} for the :licExp entry of the :operational map in its argument, or nil
 * when either lookup gives nil or false. The value is passed along as it is, with no conversion.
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

public final class operational$compute_license_expiration extends AFunction {
   public static final clojure.lang.Var SEQ_PREDICATE = RT.var("clojure.core", "seq?");
   public static final clojure.lang.Var SEQ = RT.var("clojure.core", "seq");
   public static final clojure.lang.Var GET = RT.var("clojure.core", "get");
   public static final Keyword OPERATIONAL = RT.keyword((String)null, "operational");
   public static final Keyword LICENSE_EXPIRATION = RT.keyword((String)null, "licExp");
   static final KeywordLookupSite site$licExp_ = new KeywordLookupSite(RT.keyword((String)null, "licExp"));
   static ILookupThunk thunk$licExp_ = site$licExp_;


   @Override
   public Object invoke(Object o) {
      // a seq argument is read as keyword arguments
      Object isSeq = ((IFn)SEQ_PREDICATE.getRawRoot()).invoke(o);
      // A map argument passes through unchanged; a seq such as (:operational m) is paired up into
      // {:operational m}.
      Object args = isSeq != null && isSeq != Boolean.FALSE
            ? PersistentHashMap.create((ISeq)((IFn)SEQ.getRawRoot()).invoke(o)) : o;
      Object operational = RT.get(args, OPERATIONAL);
      ILookupThunk thunk = thunk$licExp_;
      Object licExp = thunk.get(operational);
      if(thunk == licExp) {
         // the cached thunk did not fit this target, so the site builds a new one
         licExp = (thunk$licExp_ = site$licExp_.fault(operational)).get(operational);
      }
      // Example: {:operational {:licExp 7}} gives {:licExp 7}, and a map without :operational
      // gives nil.
      return licExp != null && licExp != Boolean.FALSE
            ? RT.mapUniqueKeys(LICENSE_EXPIRATION, licExp) : null;
   }

   /**
    * Index 0 swaps the cached thunk; any other index is ignored.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         thunk$licExp_ = thunk;
      default:
      }
   }
}
