/*
 * Sets :time on a sample map to the given value, replacing any :time it already held.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class ModulationAssoc extends AFunction {
   public static final clojure.lang.Var ASSOC = RT.var("clojure.core", "assoc");
   public static final Keyword TIME = RT.keyword((String)null, "time");


   /**
    * Mapped over samples and time values together, so each sample gets the value at its own
    * position.
    */
   @Override
   public Object invoke(Object map, Object time) {
      return ((IFn)ASSOC.getRawRoot()).invoke(map, TIME, time);
   }
}
