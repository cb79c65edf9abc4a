/*
 * Continuation for SheetController.update. It stores the resumed result and calls update again
 * with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends if1 {
    public final SheetController owner;
    public SheetController flow;
    public Object result;
    public int label;

    public SuspendContinuation4(SheetController sheetController, ff1 continuation) {
        super(continuation);
        this.owner = sheetController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label lets update tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, 0.0f, this);
    }
}
