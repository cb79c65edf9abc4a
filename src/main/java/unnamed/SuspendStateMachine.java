/*
 * Resumption record for ProfileEditor: it keeps the label and last result between suspensions, and
 * each resume re-enters runStateMachine with itself.
 */
package unnamed;

/**
 * Continuation for [ProfileEditor.runStateMachine].
 */
public final class SuspendStateMachine extends ContinuationBase {

    public final ProfileEditor owner;
    public ProfileEditor state;
    public Object result;
    public int label;

    public SuspendStateMachine(ProfileEditor profileEditors, ContinuationLink continuation) {
        super(continuation);
        this.owner = profileEditors;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // Sets the sign bit while keeping the lower label bits.
        this.label |= Integer.MIN_VALUE;

        return this.owner.runStateMachine(this);
    }
}
