/*
 * Turns a one-argument callback into cancelling an ApiCall: invoke casts its argument to Throwable
 * and hands it to onCancel, which cancels the held call, then returns the shared VoidResult
 * instance.
 */
package unnamed;

public final class CancelHandler extends LambdaBase implements Callback1  {
    public final int kind;
    public final ApiCall cancellable;
    public CancelHandler(ApiCall cancellable, int kind) {
        super(1);
        this.kind = kind;
        this.cancellable = cancellable;
    }

    public final void onCancel(Throwable t) {
        // Every branch, default included, makes the same cancel call, so kind never changes the
        // outcome and the throwable goes unread.
        switch(this.kind) {
            default:
                cancellable.cancel();
                return;
            case(1):
                cancellable.cancel();
                return;
            case(0):
                cancellable.cancel();
                return;
        }
    }

    @Override
    public Object invoke(Object callable) {
        VoidResult invok = VoidResult.INSTANCE;
        switch(this.kind) {
            default:
                onCancel((Throwable)callable);
                return invok;
            case(1):
                onCancel((Throwable)callable);
                return invok;
            case(0):
                onCancel((Throwable)callable);
                return invok;
        }
    }
}
