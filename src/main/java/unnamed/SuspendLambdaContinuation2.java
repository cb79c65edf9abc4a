/*
 * Continuation frame that stores the resumed result, sets the sign bit of label and re-enters
 * KtHelpers.resumeWithBody with itself.
 */
package unnamed;

public final class SuspendLambdaContinuation2 extends ContinuationBase {
    public Object result;
    public RequestUrl flow;
    public int label;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return KtHelpers.resumeWithBody(null, this);
    }

    protected SuspendLambdaContinuation2() {
        super(null);
    }
}
