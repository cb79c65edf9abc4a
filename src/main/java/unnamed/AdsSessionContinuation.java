/*
 * Holds the suspended state of AdsSessionManager.loadSession between resumptions: the fields keep
 * its saved locals, and label records where it stopped. invokeSuspend stores the resumed value and
 * re-enters loadSession with this object and null and false arguments, so loadSession continues
 * from the saved fields.
 */
package unnamed;

public final class AdsSessionContinuation extends SuspendContinuation {
    public RequestBuilder tag;
    public PendingResult pendingA;
    public PendingResult pendingB;
    public PendingResult pendingC;
    public PayloadBuffer buffer;
    public ResponseCursor cursor;
    public AdsSessionManager outerState;
    public ApiHttpClient reader;
    public String tag2;
    public boolean finished;
    public Object result;
    public int label;
    public final AdsSessionManager owner;

    public AdsSessionContinuation(AdsSessionManager owner, CoroutineCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // In the Kotlin coroutine convention, setting the sign bit marks a resumed call, so
        // loadSession reuses this continuation instead of creating a new one.
        this.label |= 0x80000000;
        return AdsSessionManager.loadSession(this.owner, null, null, null, false, null, this);
    }
}
