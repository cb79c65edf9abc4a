/*
 * Holds coroutine state for ApiHttpClient.request: the result it was resumed with and a label. On
 * resumption it stores the result, sets the top bit of label while keeping its lower bits, and
 * calls request again with itself and null as the first argument.
 */
package unnamed;

public final class SuspendFunctionContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ApiHttpClient owner;

    public SuspendFunctionContinuation(ApiHttpClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.request(null, this);
    }
}
