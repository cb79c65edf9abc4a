/*
 * Reads the :codecQuality history under :operational and reports only its last entry, with :time
 * removed, as {:codecQuality entry}. It returns nil when the operational map, the history or its
 * last entry is nil or false.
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

public final class operational$compute_codec_quality extends AFunction {
   public static final clojure.lang.Var SEQ_PREDICATE = RT.var("clojure.core", "seq?");
   public static final clojure.lang.Var SEQ = RT.var("clojure.core", "seq");
   public static final clojure.lang.Var GET = RT.var("clojure.core", "get");
   public static final Keyword OPERATIONAL = RT.keyword((String)null, "operational");
   public static final clojure.lang.Var LAST = RT.var("clojure.core", "last");
   public static final Keyword CODEC_QUALITY = RT.keyword((String)null, "codecQuality");
   public static final clojure.lang.Var DISSOC = RT.var("clojure.core", "dissoc");
   public static final Keyword TIME = RT.keyword((String)null, "time");
   static final KeywordLookupSite site$codecQuality_ = new KeywordLookupSite(RT.keyword((String)null, "codecQuality"));
   static ILookupThunk thunk$codecQuality_ = site$codecQuality_;


   @Override
   public Object invoke(Object o) {
      // a seq argument is read as keyword arguments
      Object isSeq = ((IFn)SEQ_PREDICATE.getRawRoot()).invoke(o);
      // PersistentHashMap.create pairs the seq's elements in order, so (:operational m) becomes
      // {:operational m}; any other type, such as a map, is used as it is.
      Object args = isSeq != null && isSeq != Boolean.FALSE
            ? PersistentHashMap.create((ISeq)((IFn)SEQ.getRawRoot()).invoke(o)) : o;
      Object operational = RT.get(args, OPERATIONAL);
      IFn last = (IFn)LAST.getRawRoot();
      ILookupThunk thunk = thunk$codecQuality_;
      Object codecQuality = thunk.get(operational);
      if(thunk == codecQuality) {
         // the cached thunk did not fit this target, so the site builds a new one
         codecQuality = (thunk$codecQuality_ = site$codecQuality_.fault(operational)).get(operational);
      }
      // last walks the whole sequence and gives nil for an empty or nil history.
      Object latest = last.invoke(codecQuality);
      // Example: a history [{:q 1 :time 5} {:q 2 :time 9}] yields {:codecQuality {:q 2}}.
      return latest != null && latest != Boolean.FALSE
            ? RT.mapUniqueKeys(CODEC_QUALITY, ((IFn)DISSOC.getRawRoot()).invoke(latest, TIME)) : null;
   }

   /**
    * Only index 0 replaces the cached thunk; the empty default ignores every other index.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         thunk$codecQuality_ = thunk;
      default:
      }
   }
}
