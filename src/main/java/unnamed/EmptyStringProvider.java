/*
 * Callback that ignores its ListEntry argument and always yields an empty string, shared through
 * INSTANCE.
 */
package unnamed;

public final class EmptyStringProvider extends LambdaBase implements Callback1 {
   public static final EmptyStringProvider INSTANCE = new EmptyStringProvider();

   public EmptyStringProvider() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      // The cast still runs, so a non-ListEntry argument throws ClassCastException, while null
      // passes through.
      ListEntry entry = (ListEntry) o;
      return "";
   }
}
