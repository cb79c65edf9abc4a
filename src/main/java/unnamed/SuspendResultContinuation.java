/*
 * Continuation state for AuthViewModel.loadProfiles: resuming stores the result, sets the sign bit
 * of labelBits and calls loadProfiles again with this object.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationImpl {
    public AuthViewModel savedOwner;
    public final AuthViewModel outerCall;
    public Object result;
    public int labelBits;

    public SuspendResultContinuation(AuthViewModel owner, Continuation continuation) {
        super(continuation);
        this.outerCall = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return this.outerCall.loadProfiles(this);
    }
}
