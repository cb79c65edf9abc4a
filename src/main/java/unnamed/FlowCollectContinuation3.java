/*
 * Continuation state for a suspended call: invokeSuspend stores the resumed result, marks the
 * label, and re-enters withTimeoutOrNull with a zero timeout and itself as continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class FlowCollectContinuation3 extends ContinuationImpl {
    public PointerEventScope delayJob;
    public Flow innerFlow;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return TimeoutKt.withTimeoutOrNull(0L, null, this);
    }

    protected FlowCollectContinuation3() {
        super(null);
    }
}
