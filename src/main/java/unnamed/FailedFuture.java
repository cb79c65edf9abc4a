/*
 * Wraps the Throwable a future failed with; FAILURE is a shared instance carrying a generic
 * FutureException.
 */
package unnamed;

public final class FailedFuture {
    public static final FailedFuture FAILURE = new FailedFuture(new FutureException("Failure occurred while trying to finish a future.", 2));
    public final Throwable cause;

    public FailedFuture(Throwable cause) {
        boolean generateCauses = BaseFuture.GENERATE_CANCELLATION_CAUSES;
        // Calling getClass() makes a null cause throw NullPointerException at construction.
        cause.getClass();
        this.cause = cause;
    }
}
