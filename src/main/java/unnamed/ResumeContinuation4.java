/*
 * Holds a suspended call's state. invokeSuspend saves the result, sets the top bit of label, and
 * re-enters resumeOnMessage with this object.
 */
package unnamed;

public final class ResumeContinuation4 extends ResumableBase {
    public SuspendChannel L$0;
    public ResumeState L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return ResumeNode.resumeOnMessage(null, this);
    }

    protected ResumeContinuation4() {
        super(null);
    }
}
