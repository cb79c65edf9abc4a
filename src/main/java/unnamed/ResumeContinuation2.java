/*
 * Continuation that stores the resumed value and re-enters parent.execute with itself. Its mutable
 * fields carry the state that execute reads.
 */
package unnamed;

public final class ResumeContinuation2 extends SuspendContinuationImpl {
    public SuspendingOperation owner;
    public SavedState state;
    public Object lastValue;
    public Object result;
    public int labelBits;
    public final SuspendingOperation parent;

    public ResumeContinuation2(SuspendingOperation suspendingOperation, CoroutineContinuation continuation) {
        super(continuation);
        this.parent = suspendingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit (Integer.MIN_VALUE) of labelBits is set on every resume before execute is
        // called again.
        this.labelBits |= Integer.MIN_VALUE;
        return this.parent.execute(this);
    }
}
