/*
 * Continuation for ProfileEditor.edit, holding the resumed value, state bits and a saved editor
 * for its owner.
 */
package unnamed;

public final class ContinuationState extends if1 {
    public int stateBits;
    public Object result;
    public ProfileEditor savedEditor;
    public final ProfileEditor owner;

    public ContinuationState(ProfileEditor profileEditor, ff1 continuation) {
        super(continuation);
        this.owner = profileEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, so the lower bits stay intact.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.edit(null, (ContinuationState) this);
    }
}
