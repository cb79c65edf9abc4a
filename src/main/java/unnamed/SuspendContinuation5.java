/*
 * Continuation object for AccessibilityOwner.loadState. When resumed it stores the incoming
 * result, flags label, and passes itself back to loadState. The remaining mutable fields are only
 * declared here; loadState is the one that uses them.
 */
package unnamed;

public final class SuspendContinuation5 extends if1 {
    public Object lastResult;
    // the sign bit marks a resumed call
    public int label;
    public AccessibilityOwner result;
    public SavedFrame frame;
    public StateHolder stateOwner;
    public final AccessibilityOwner owner;

    public SuspendContinuation5(AccessibilityOwner accessibilityOwner, ff1 continuation) {
        super(continuation);
        this.owner = accessibilityOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // The OR only sets the flag bit and keeps the lower bits of label.
        label |= Integer.MIN_VALUE;
        return this.owner.loadState(this);
    }
}
