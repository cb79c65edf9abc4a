/*
 * Continuation for SuspendTarget.execute. On resumption it stores the result, sets the highest bit
 * of label, and calls owner.execute again with a null argument and itself.
 */
package unnamed;

public final class SuspendingInvoker extends if1 {
    public SuspendTarget target;
    public final SuspendTarget owner;
    public Object result;
    public int label;

    public SuspendingInvoker(SuspendTarget owner, ff1 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
