/*
 * Exposes the location API's ResultKey as API, and builds one zzw when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.location.zzag;
import com.google.android.gms.internal.location.zzw;

public abstract class LocationApiConstants {
   public static final ResultKey API = zzag.zzb;

   static {
      new zzw();
   }
}
