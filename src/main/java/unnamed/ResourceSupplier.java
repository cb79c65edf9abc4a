/*
 * No-argument supplier whose result depends on kind. Kinds 4, 5, 6, 8, 9 and any value without its
 * own case return a localized string through getLabel(). Kinds 1 and 2 return the File from k.d.
 * Kind 0 returns CoroutineScopes.f and kind 7 returns AppHelpers.R. Kind 3 calls ct.k0 and returns
 * fn9.a.
 */
package unnamed;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.File;

public final class ResourceSupplier extends yo4 implements fe3 {
   public final int kind;
   public final Context context;

   public ResourceSupplier(Context var1, int var2) {
      super(0);
      this.kind = var2;
      this.context = var1;
   }

   /**
    * Maps kind to a string resource. Kind 7 and every value without its own case fall back to
    * label_starts_in_short, so the default branch of invoke() yields that string too.
    */
   public final String getLabel() {
      int var1 = this.kind;
      Context var2;
      int var3;
      switch(var1) {
      case 4:
         var2 = this.context;
         var3 = R.string.restricted_content_title;
         break;
      case 5:
         var2 = this.context;
         var3 = R.string.label_episode_abbreviation;
         break;
      case 6:
         var2 = this.context;
         var3 = R.string.event_finished_label;
         break;
      case 7:
      default:
         var2 = this.context;
         var3 = R.string.label_starts_in_short;
         break;
      case 8:
         var2 = this.context;
         var3 = R.string.label_not_avaliable;
         break;
      case 9:
         var2 = this.context;
         var3 = R.string.label_season_abbreviation;
      }

      return var2.getString(var3);
   }

   public final Object invoke() {
      int var1 = this.kind;
      Context var2 = this.context;
      File var3;
      switch(var1) {
      case 0:
         return CoroutineScopes.f(var2);
      // Kinds 1 and 2 both resolve to k.d(context).
      case 1:
         switch(var1) {
         case 1:
            var3 = k.d(var2);
            break;
         default:
            var3 = k.d(var2);
         }

         return var3;
      case 2:
         switch(var1) {
         case 1:
            var3 = k.d(var2);
            break;
         default:
            var3 = k.d(var2);
         }

         return var3;
      case 3:
         // Passes the context and the string "1.5.0" to ct.k0, then returns fn9.a.
         ct.k0(var2, "1.5.0");
         return fn9.a;
      case 4:
         return getLabel();
      case 5:
         return getLabel();
      case 6:
         return getLabel();
      case 7:
         return AppHelpers.R(var2);
      case 8:
         return getLabel();
      case 9:
         return getLabel();
      default:
         return getLabel();
      }
   }
}
