/*
 * Resume frame for DownloadRunner.runDownload: invokeSuspend stores the result, sets label's sign
 * bit and calls runDownload again with null arguments and itself.
 */
package unnamed;

public final class DownloadCoroutine extends ContinuationImpl {
    public PendingRequest L$0;
    public RequestParams L$1;
    public Object result;
    public int label;

    protected DownloadCoroutine() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DownloadRunner.runDownload(null, null, this);
    }
}
