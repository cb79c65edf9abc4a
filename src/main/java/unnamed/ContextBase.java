/*
 * Passes a context to ContextAwareBase after a not-null check, done in a static helper because the
 * super call must come first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class ContextBase extends ContextAwareBase {
   public ContextBase(Context context) {
      super(checkedContext(context));
   }

   private static Context checkedContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
