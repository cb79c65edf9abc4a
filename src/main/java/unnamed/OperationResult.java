/*
 * Result carrying a success flag and an optional error, with a shared SUCCESS instance for the
 * common case.
 */
package unnamed;

public class OperationResult {
   /**
    * SUCCESS has no error and is shared by every caller.
    */
   public static final OperationResult SUCCESS = new OperationResult(true, null, null);
   public final boolean success;
   public final Throwable error;

   // The message is accepted but not kept
   public OperationResult(boolean success, String message, Exception exception) {
      this.success = success;
      this.error = exception;
   }

   public static OperationResult failure(String message) {
      // A failure built this way has a null error.
      return new OperationResult(false, message, null);
   }

   public static OperationResult failureWithCause(String message, Exception error) {
      return new OperationResult(false, message, error);
   }

   /**
    * Does nothing.
    */
   public void dispose() {
   }
}
