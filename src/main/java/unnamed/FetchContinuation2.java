/*
 * Resume point for ChannelLoader.loadChannels: when resumed it stores the incoming result, sets
 * the sign bit of label as a resume marker, and calls loadChannels again with itself so that
 * method continues from its saved label.
 */
package unnamed;

public final class FetchContinuation2 extends FetchContinuation {
    public ChannelLoader capturedLoader;
    public Object result;
    public int label;
    public final ChannelLoader owner;

    public FetchContinuation2(ChannelLoader channelLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = channelLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChannels(null, this);
    }
}
