/*
 * Continuation state for FragmentBindingUtils.bind: invokeSuspend stores the resumed result, sets
 * the top bit of label, and calls bind again with null arguments and this continuation.
 */
package unnamed;

public final class BindingContinuation extends SuspendContinuation {
    public Attributes owner;
    public TypeInfo collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FragmentBindingUtils.bind(null, null, null, null, this);
    }

    protected BindingContinuation() {
        super(null);
    }
}
