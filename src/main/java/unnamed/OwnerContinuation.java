/*
 * Resumes the suspending OwnerLoader.a call. It stores the value it is resumed with, sets the top
 * bit of state to mark a resumption, and calls a again with itself.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImpl {
    public final OwnerLoader host;
    /**
     * Space for OwnerLoader.a to keep its receiver between suspensions.
     */
    public OwnerLoader owner;
    public Object result;
    public int state;

    public OwnerContinuation(OwnerLoader ownerLoader, Continuation continuation) {
        super(continuation);
        this.host = ownerLoader;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.host.a(this);
    }
}
