/*
 * Suspended frame for ProfileStore.getActiveProfile. On resume it stores the result and calls that
 * method again with itself.
 */
package unnamed;

public final class ResumeContinuation3 extends SuspendFrame {
    public Object result;
    public int label;
    public final ProfileStore this$0;

    public ResumeContinuation3(ProfileStore store, SuspendCallback continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the frame as resuming, so getActiveProfile continues from its
        // stored label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getActiveProfile(this);
    }
}
