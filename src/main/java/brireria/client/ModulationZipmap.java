/*
 * Maps each of possibleKeys to computePercentages called with the two invoke arguments and that
 * key. With a ModulationPercentages, the first argument fills its acc slot and the second its mod
 * slot.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;

public final class ModulationZipmap extends AFunction {
   public static final clojure.lang.Var ZIPMAP = RT.var("clojure.core", "zipmap");
   public static final clojure.lang.Var MAP = RT.var("clojure.core", "map");
   public static final clojure.lang.Var PARTIAL = RT.var("clojure.core", "partial");
   Object possibleKeys;
   Object computePercentages;


   public ModulationZipmap(Object possibleKeys, Object computePercentages) {


      this.possibleKeys = possibleKeys;
      this.computePercentages = computePercentages;
   }

   @Override
   public Object invoke(Object totalTime, Object smod) {
      // Example: keys #{:snr} give {:snr (computePercentages a b :snr)}, and no keys give an empty
      // map.
      return ((IFn)ZIPMAP.getRawRoot()).invoke(possibleKeys, ((IFn)MAP.getRawRoot()).invoke(((IFn)PARTIAL.getRawRoot()).invoke(computePercentages, totalTime, smod), possibleKeys));
   }
}
