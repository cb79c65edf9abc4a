/*
 * Resumes a suspended onPreFling call: invokeSuspend stores the result, sets the sign bit of state
 * to mark resumption and calls owner.onPreFling again with this frame.
 */
package unnamed;

public final class SuspendingContinuation3 extends ContinuationFrame {
    public Object result;
    public int state;
    public final NestedScrollCoroutine owner;

    public SuspendingContinuation3(NestedScrollCoroutine owner, ContinuationHandle continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.onPreFling(0L, this);
    }
}
