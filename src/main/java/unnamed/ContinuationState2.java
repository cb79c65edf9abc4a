/*
 * Resumes the suspending LayoutLoader.n call. It stores the value it is resumed with, sets the top
 * bit of state, and calls n again with itself as the continuation, so n can carry on from the
 * stored state rather than start over.
 */
package unnamed;

public final class ContinuationState2 extends ContinuationImpl {
    public final LayoutLoader host;
    /**
     * Space for LayoutLoader.n to keep its receiver between suspensions.
     */
    public LayoutLoader owner;
    public Object result;
    public int state;

    public ContinuationState2(LayoutLoader layoutLoader, Continuation continuation) {
        super(continuation);
        this.host = layoutLoader;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE in state tells n that this is a resumption of the same
        // continuation and not a new call.
        this.state |= Integer.MIN_VALUE;
        return this.host.n(null, this, null);
    }
}
