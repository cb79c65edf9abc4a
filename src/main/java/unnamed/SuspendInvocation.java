/*
 * Continuation frame that, on resume, stores the incoming result, sets label's sign bit and calls
 * sender.sendRequest again with itself.
 */
package unnamed;

public final class SuspendInvocation extends ContinuationFrame {
    public Object result;
    public int label;
    public final HttpRequestSender sender;

    public SuspendInvocation(HttpRequestSender sender, ContinuationHandle continuation) {
        super(continuation);
        this.sender = sender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return sender.sendRequest(this);
    }
}
