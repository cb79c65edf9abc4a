/*
 * Holds a ViewConfig built from the given Context, plus a shared zero-by-zero IntSize constant
 * created once at class load.
 */
package unnamed;

import androidx.compose.ui.unit.IntSize;
import android.content.Context;

public final class ViewHelper {
   public final ViewConfig engine;

   public static final IntSize EMPTY_SIZE;

   public ViewHelper(Context context) {
      engine = new ViewConfig(context, null);
   }

   static {
      EMPTY_SIZE = new IntSize(0, 0);
   }
}
