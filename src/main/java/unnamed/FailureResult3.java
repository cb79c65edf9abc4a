/*
 * Wraps a failure cause that must not be null.
 */
package unnamed;

public final class FailureResult3 {

    public final Throwable cause;

    static {
        new FailureResult3(new FutureFailureException("Failure occurred while trying to finish a future.", 0));
    }

    public FailureResult3(Throwable cause) {
        boolean generateCancellationCauses = FutureBase.generateCancellationCauses;
        // getClass acts as a null check: a null cause throws NullPointerException here.
        cause.getClass();
        this.cause = cause;
    }
}
