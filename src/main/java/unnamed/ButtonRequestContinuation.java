/*
 * Coroutine frame for ButtonRequests.load: invokeSuspend stores the resumed value, sets the sign
 * bit of label and calls load again with this frame.
 */
package unnamed;

public final class ButtonRequestContinuation extends SuspendFrame {

    public ButtonItem item;

    public RequestParams params;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ButtonRequests.load(0L, null, this);
    }

    protected ButtonRequestContinuation() {
        super(null);
    }
}
