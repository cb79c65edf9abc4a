/*
 * Adds one sample's value for one key to a running value, weighting it by the sample's :time over
 * a total fixed at construction. Both :time lookups go through keyword lookup sites whose cached
 * thunks are static, so every instance shares them and swapThunk can replace them.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.Numbers;
import clojure.lang.RT;

public final class ModulationPercentages extends AFunction {
   public static final clojure.lang.Var FNIL = RT.var("clojure.core", "fnil");
   public static final clojure.lang.Var PLUS = RT.var("clojure.core", "+");
   public static final Object ZERO = Long.valueOf(0L);
   public static final clojure.lang.Var IS_ZERO = RT.var("clojure.core", "zero?");
   public static final Keyword TIME = RT.keyword((String)null, "time");
   public static final clojure.lang.Var DIVIDE = RT.var("clojure.core", "/");
   public static final clojure.lang.Var MULTIPLY = RT.var("clojure.core", "*");
   public static final clojure.lang.Var ROUND2 = RT.var("brireria.client.util", "round2");
   public static final Object FIVE = Long.valueOf(5L);
   static final KeywordLookupSite site0$time = new KeywordLookupSite(RT.keyword((String)null, "time"));
   static ILookupThunk thunk0$time = site0$time;
   static final KeywordLookupSite site1$time = new KeywordLookupSite(RT.keyword((String)null, "time"));
   static ILookupThunk thunk1$time = site1$time;
   Object totalTime;


   public ModulationPercentages(Object totalTime) {


      this.totalTime = totalTime;
   }

   @Override
   public Object invoke(Object acc, Object mod, Object key) {
      // fnil with 0 makes a nil running value count as zero, so the first sample for a key starts
      // from 0.
      IFn fnil = (IFn)((IFn)FNIL.getRawRoot()).invoke(PLUS.getRawRoot(), ZERO);
      // key is a keyword called as a function, reading the same field from acc and from mod.
      IFn get = (IFn)key;
      Object keyVal = get.invoke(acc);
      boolean zero = Numbers.isZero(totalTime);
      // with no total time, a sample that has a time is taken unweighted
      Object unweighted;
      if(zero) {
         ILookupThunk thunk = thunk0$time;
         unweighted = thunk.get(mod);
         if(thunk == unweighted) {
            unweighted = (thunk0$time = site0$time.fault(mod)).get(mod);
         }
      } else {
         unweighted = Boolean.FALSE;
      }
      Object modTime;
      if(unweighted != null && unweighted != Boolean.FALSE) {
         modTime = get.invoke(mod);
      } else {
         // Example: with a total of 10, a value of 20 and :time 4 give 20*4/10 = 8; with long
         // inputs an inexact quotient such as 7*3/10 comes back as the ratio 21/10.
         modTime = get.invoke(mod);
         ILookupThunk thunk = thunk1$time;
         Object time = thunk.get(mod);
         if(thunk == time) {
            time = (thunk1$time = site1$time.fault(mod)).get(mod);
         }
         // value weighted by its share of the total time
         modTime = Numbers.divide(Numbers.multiply(modTime, time), totalTime);
      }

      // For an acc value of 3 and the 8 above, round2 receives 5 and 11.
      return ((IFn)ROUND2.getRawRoot()).invoke(FIVE, fnil.invoke(keyVal, modTime));
   }

   /**
    * Index 0 replaces the thunk for the zero-total check and index 1 the thunk for weighting; any
    * other index changes nothing.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         thunk0$time = thunk;
         break;
      case 1:
         thunk1$time = thunk;
      }

   }
}
