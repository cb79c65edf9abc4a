/*
 * Provides a shared INSTANCE; its constructor passes 1 to the base class.
 */
package unnamed;

public final class EmptyContinuation extends EmptyContinuationBase {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();

   public EmptyContinuation() {
      super(1);
   }
}
