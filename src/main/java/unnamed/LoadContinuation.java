/*
 * Suspended state for verifyOtp on the auth repository. Resuming stores the result, sets label's
 * top bit and calls verifyOtp again with this continuation.
 */
package unnamed;

public final class LoadContinuation extends SuspendContinuationBase {
    public AbstractHttpResponse session;
    public Object result;
    public int label;
    public final AuthRepository owner;

    public LoadContinuation(AuthRepository repository, SuspendContinuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyOtp(null, this);
    }
}
