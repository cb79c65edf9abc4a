/*
 * Continuation for n34.p: on resume it stores the value, sets the top bit of stateBits and calls
 * n34.p again with itself.
 */
package unnamed;

public final class SuspendStarter extends if1 {
    public uh7 collector;
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return n34.p(null, 0f, null, (SuspendStarter) this);
    }

    protected SuspendStarter() {
        super(null);
    }
}
