/*
 * A shared one-argument callback that checks its argument is a non-null EventPayload, does nothing
 * with it, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * no-op [Callback1] with argument for callback purposes.
 */
public final class NoOpCallback extends TaskBase implements Callback1 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public NoOpCallback() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      // An argument of another type fails the cast, and a null argument fails the check.
      Intrinsics.checkNotNullParameter((EventPayload) value, "it");
      return Unit.INSTANCE;
   }
}
