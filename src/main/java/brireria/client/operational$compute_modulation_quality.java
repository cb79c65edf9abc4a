/*
 * Summarises the :modulationQuality samples under :operational into one map. It holds
 * time-weighted averages, maxima and minima for whichever of :powerLevel, :snr and :ber the first
 * sample has, plus the deviation fields of the last sample. Each sample is paired with a time
 * value that absolute-times-to-time-diffs derives from the samples and :now, and those values are
 * summed into a total. ModulationZipmap wrapping ModulationPercentages gives key-reducer-with its
 * per-key weighting step. The result is wrapped as {:modulationQuality map}, or nil when the
 * samples are nil or false or nothing is left to report.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;

public final class operational$compute_modulation_quality extends AFunction {
   public static final clojure.lang.Var SEQ_PREDICATE = RT.var("clojure.core", "seq?");
   public static final clojure.lang.Var SEQ = RT.var("clojure.core", "seq");
   public static final clojure.lang.Var GET = RT.var("clojure.core", "get");
   public static final Keyword OPERATIONAL = RT.keyword((String)null, "operational");
   public static final Keyword MODULATION_QUALITY = RT.keyword((String)null, "modulationQuality");
   public static final clojure.lang.Var ABSOLUTE_TIMES_TO_TIME_DIFFS = RT.var("brireria.client.operational", "absolute-times-to-time-diffs");
   public static final Keyword NOW = RT.keyword((String)null, "now");
   public static final clojure.lang.Var REDUCE = RT.var("clojure.core", "reduce");
   public static final clojure.lang.Var PLUS = RT.var("clojure.core", "+");
   public static final clojure.lang.Var INTERSECTION = RT.var("clojure.set", "intersection");
   public static final clojure.lang.Var SET = RT.var("clojure.core", "set");
   public static final clojure.lang.Var KEYS = RT.var("clojure.core", "keys");
   public static final clojure.lang.Var FIRST = RT.var("clojure.core", "first");
   public static final Keyword POWER_LEVEL = RT.keyword((String)null, "powerLevel");
   public static final Keyword SNR = RT.keyword((String)null, "snr");
   public static final Keyword BER = RT.keyword((String)null, "ber");
   public static final AFn KEY_SET;
   public static final clojure.lang.Var KEY_REDUCER_WITH = RT.var("brireria.client.operational", "key-reducer-with");
   public static final clojure.lang.Var MAP = RT.var("clojure.core", "map");
   public static final clojure.lang.Var DISSOC = RT.var("clojure.core", "dissoc");
   public static final clojure.lang.Var MERGE = RT.var("clojure.core", "merge");
   public static final clojure.lang.Var RENAME_KEYS = RT.var("clojure.set", "rename-keys");
   public static final clojure.lang.Var ZIPMAP = RT.var("clojure.core", "zipmap");
   public static final clojure.lang.Var PREPEND_PREFIX = RT.var("brireria.client.operational", "prepend-prefix");
   public static final Keyword AVG = RT.keyword((String)null, "avg");
   public static final clojure.lang.Var REDUCER_MERGE_WITH = RT.var("brireria.client.operational", "reducer-merge-with");
   public static final clojure.lang.Var MAX = RT.var("clojure.core", "max");
   public static final Keyword MAX_KEY = RT.keyword((String)null, "max");
   public static final clojure.lang.Var MIN = RT.var("clojure.core", "min");
   public static final Keyword MIN_KEY = RT.keyword((String)null, "min");
   public static final Keyword TIME = RT.keyword((String)null, "time");
   public static final clojure.lang.Var SELECT_KEYS = RT.var("clojure.core", "select-keys");
   public static final clojure.lang.Var LAST = RT.var("clojure.core", "last");
   public static final Keyword DEVI_POWER_LEVEL = RT.keyword((String)null, "deviPowerLevel");
   public static final Keyword DEVI_BER = RT.keyword((String)null, "deviBER");
   public static final Keyword DEVI_SNR = RT.keyword((String)null, "deviSNR");
   public static final AFn DEVI_KEYS;
   static final KeywordLookupSite site$modulationQuality_ = new KeywordLookupSite(RT.keyword((String)null, "modulationQuality"));
   static ILookupThunk thunk$modulationQuality_ = site$modulationQuality_;
   static final KeywordLookupSite site$now_ = new KeywordLookupSite(RT.keyword((String)null, "now"));
   static ILookupThunk thunk$now_ = site$now_;


   @Override
   public Object invoke(Object o) {
      // a seq argument is read as keyword arguments
      Object args = o;
      Object isSeq = ((IFn)SEQ_PREDICATE.getRawRoot()).invoke(o);
      if(isSeq != null && isSeq != Boolean.FALSE) {
         args = PersistentHashMap.create((ISeq)((IFn)SEQ.getRawRoot()).invoke(o));
      }

      Object operational = RT.get(args, OPERATIONAL);
      ILookupThunk thunk = thunk$modulationQuality_;
      Object samples = thunk.get(operational);
      if(thunk == samples) {
         samples = (thunk$modulationQuality_ = site$modulationQuality_.fault(operational)).get(operational);
      }

      // An empty sample collection still passes this check, since only nil and false are falsy.
      if(samples != null && samples != Boolean.FALSE) {
         IFn timeDiffs = (IFn)ABSOLUTE_TIMES_TO_TIME_DIFFS.getRawRoot();
         ILookupThunk nowThunk = thunk$now_;
         Object now = nowThunk.get(args);
         if(nowThunk == now) {
            now = (thunk$now_ = site$now_.fault(args)).get(args);
         }
         Object diffs = timeDiffs.invoke(samples, now);
         // With no diffs, reduce over + yields (+), which is 0; a zero total makes
         // ModulationPercentages use unweighted values for samples that carry :time.
         Object totalTime = ((IFn)REDUCE.getRawRoot()).invoke(PLUS.getRawRoot(), diffs);
         // the keys of the first sample that are power level, SNR or BER
         Object possibleKeys = ((IFn)INTERSECTION.getRawRoot()).invoke(((IFn)SET.getRawRoot()).invoke(((IFn)KEYS.getRawRoot()).invoke(((IFn)FIRST.getRawRoot()).invoke(samples))), KEY_SET);
         // possibleKeys comes only from the first sample, so a key that appears only in later
         // samples is not averaged. Example: a first sample {:snr 9 :ber 1 :time 2 :deviSNR 1}
         // gives #{:snr :ber}, and no samples give the empty set.
         Object averager = ((IFn)KEY_REDUCER_WITH.getRawRoot()).invoke(new ModulationZipmap(possibleKeys, new ModulationPercentages(totalTime)));
         // Each sample has its :time replaced by the diff at the same position, and map stops at
         // the shorter of the two sequences.
         Object timedSamples = ((IFn)MAP.getRawRoot()).invoke(new ModulationAssoc(), samples, diffs);
         // zipmap pairs each possible key by position with an element of prepend-prefix's result,
         // and rename-keys renames only those keys; all other keys keep their names.
         Object averages = ((IFn)RENAME_KEYS.getRawRoot()).invoke(((IFn)averager).invoke(timedSamples), ((IFn)ZIPMAP.getRawRoot()).invoke(possibleKeys, ((IFn)PREPEND_PREFIX.getRawRoot()).invoke(AVG, possibleKeys)));
         // Maxima and minima reduce the original samples, not timedSamples, and get their :max and
         // :min renames in the same way.
         Object maxima = ((IFn)RENAME_KEYS.getRawRoot()).invoke(((IFn)((IFn)REDUCER_MERGE_WITH.getRawRoot()).invoke(MAX.getRawRoot())).invoke(samples), ((IFn)ZIPMAP.getRawRoot()).invoke(possibleKeys, ((IFn)PREPEND_PREFIX.getRawRoot()).invoke(MAX_KEY, possibleKeys)));
         Object minima = ((IFn)RENAME_KEYS.getRawRoot()).invoke(((IFn)((IFn)REDUCER_MERGE_WITH.getRawRoot()).invoke(MIN.getRawRoot())).invoke(samples), ((IFn)ZIPMAP.getRawRoot()).invoke(possibleKeys, ((IFn)PREPEND_PREFIX.getRawRoot()).invoke(MIN_KEY, possibleKeys)));
         // merge lets later maps win, so on a shared key minima override maxima and maxima
         // override averages; :time is then dropped from the merged result.
         Object stats = ((IFn)DISSOC.getRawRoot()).invoke(((IFn)MERGE.getRawRoot()).invoke(averages, maxima, minima), TIME);
         // deviations are taken from the latest sample
         Object result = ((IFn)MERGE.getRawRoot()).invoke(stats, ((IFn)SELECT_KEYS.getRawRoot()).invoke(((IFn)LAST.getRawRoot()).invoke(samples), DEVI_KEYS));
         // select-keys adds only the deviation keys the last sample actually has, and an empty
         // result has no keys, so it gives nil instead of a wrapped map.
         Object resultKeys = ((IFn)SEQ.getRawRoot()).invoke(((IFn)KEYS.getRawRoot()).invoke(result));
         if(resultKeys != null && resultKeys != Boolean.FALSE) {
            return RT.mapUniqueKeys(MODULATION_QUALITY, result);
         }
      }

      return null;
   }

   /**
    * Index 0 replaces the :modulationQuality thunk and index 1 the :now thunk; any other index
    * changes nothing.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         thunk$modulationQuality_ = thunk;
         break;
      case 1:
         thunk$now_ = thunk;
      }

   }

   static {
      // KEY_SET limits which fields get averaged and renamed statistics, and DEVI_KEYS lists the
      // fields copied from the last sample.
      KEY_SET = PersistentHashSet.create(new Object[]{POWER_LEVEL, SNR, BER});
      DEVI_KEYS = (AFn)RT.vector(new Object[]{DEVI_POWER_LEVEL, DEVI_BER, DEVI_SNR});
   }
}
