/*
 * Turns one entry of a profile triple and a time into a flat map. When at least one of bitrate,
 * resolution and frameRate is truthy, it returns :time plus only the truthy fields. When all three
 * are nil or false, it returns frameRate itself, so a mapping over groups can yield nil or false
 * elements.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class BundleDataAndTime extends AFunction {
   public static final clojure.lang.Var NTH = RT.var("clojure.core", "nth");
   public static final Object ZERO = Long.valueOf(0L);
   public static final Object ONE = Long.valueOf(1L);
   public static final Object TWO = Long.valueOf(2L);
   public static final clojure.lang.Var MERGE = RT.var("clojure.core", "merge");
   public static final Keyword TIME = RT.keyword((String)null, "time");
   public static final Keyword BITRATE = RT.keyword((String)null, "bitrate");
   public static final Keyword RESOLUTION = RT.keyword((String)null, "resolution");
   public static final Keyword FRAME_RATE = RT.keyword((String)null, "frameRate");


   @Override
   public Object invoke(Object o) {
      // o is [[bitrate resolution frameRate] time]
      Object profile = RT.nth(o, RT.intCast(0L), null);
      // RT.nth with a null default gives nil for a short or nil profile instead of throwing, so a
      // missing field simply drops out.
      Object bitrate = RT.nth(profile, RT.intCast(0L), null);
      Object resolution = RT.nth(profile, RT.intCast(1L), null);
      Object frameRate = RT.nth(profile, RT.intCast(2L), null);
      Object time = RT.nth(o, RT.intCast(1L), null);
      Object any;
      if(bitrate != null && bitrate != Boolean.FALSE) {
         any = bitrate;
      } else if(resolution != null && resolution != Boolean.FALSE) {
         any = resolution;
      } else {
         any = frameRate;
      }

      if(any != null && any != Boolean.FALSE) {
         // Example: [[500 nil 30] 12] gives {:time 12, :bitrate 500, :frameRate 30}, since merge
         // skips the nil map for resolution.
         any = ((IFn)MERGE.getRawRoot()).invoke(RT.mapUniqueKeys(TIME, time), bitrate != null && bitrate != Boolean.FALSE?RT.mapUniqueKeys(BITRATE, bitrate):null, resolution != null && resolution != Boolean.FALSE?RT.mapUniqueKeys(RESOLUTION, resolution):null, frameRate != null && frameRate != Boolean.FALSE?RT.mapUniqueKeys(FRAME_RATE, frameRate):null);
      }

      return any;
   }
}
