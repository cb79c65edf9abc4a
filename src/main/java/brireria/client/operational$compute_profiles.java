/*
 * Gives each item a :time from absolute-times-to-time-diffs, then groups the items by their
 * [bitrate resolution frameRate] triple. It applies the function cum-sum-by returns for :time to
 * each [triple group] entry and flattens each result with BundleDataAndTime. The output is lazy,
 * with one element per group.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class operational$compute_profiles extends AFunction {
   public static final clojure.lang.Var ABSOLUTE_TIMES_TO_TIME_DIFFS = RT.var("brireria.client.operational", "absolute-times-to-time-diffs");
   public static final clojure.lang.Var MAP = RT.var("clojure.core", "map");
   public static final clojure.lang.Var CUM_SUM_BY = RT.var("brireria.client.util", "cum-sum-by");
   public static final Keyword TIME = RT.keyword((String)null, "time");
   public static final clojure.lang.Var GROUP_BY = RT.var("clojure.core", "group-by");
   public static final clojure.lang.Var JUXT = RT.var("clojure.core", "juxt");
   public static final Keyword BITRATE = RT.keyword((String)null, "bitrate");
   public static final Keyword RESOLUTION = RT.keyword((String)null, "resolution");
   public static final Keyword FRAME_RATE = RT.keyword((String)null, "frameRate");


   @Override
   public Object invoke(Object times, Object items) {
      BundleDataAndTime data = new BundleDataAndTime();
      // Items come first and times second here, the same argument order compute_modulation_quality
      // uses for samples and :now.
      Object diffs = ((IFn)ABSOLUTE_TIMES_TO_TIME_DIFFS.getRawRoot()).invoke(items, times);
      // Each item gets the diff at its position, and map stops at the shorter of the two
      // sequences.
      items = ((IFn)MAP.getRawRoot()).invoke(new ProfileAssoc(), items, diffs);
      return ((IFn)MAP.getRawRoot()).invoke(data, ((IFn)MAP.getRawRoot()).invoke(((IFn)CUM_SUM_BY.getRawRoot()).invoke(TIME), ((IFn)GROUP_BY.getRawRoot()).invoke(((IFn)JUXT.getRawRoot()).invoke(BITRATE, RESOLUTION, FRAME_RATE), items)));
   }
}
