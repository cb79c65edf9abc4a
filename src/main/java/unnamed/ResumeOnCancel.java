/*
 * Reacts to cancellation by resuming the owner with the value held in a completed state. The
 * Throwable cause is accepted but not used. Kind 0 only resumes. Every other kind first stores the
 * value in the owner's result field through resultUpdater, and only then resumes.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeOnCancel extends LambdaBase implements Callback1 {

    public final int kind;
    public final OwnerLock owner;
    public final CompletedState state;

    public ResumeOnCancel(OwnerLock owner, CompletedState state, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    public final void onCancel(Throwable cause) {
        int kind = this.kind;
        OwnerLock owner = this.owner;
        CompletedState state = this.state;
        switch (kind) {
            case 0:
                owner.resumeWith(state.value);
                return;
            default:
                // Storing the value before resumeWith means the owner's result field already holds
                // it when resumption runs.
                OwnerLock.resultUpdater.set(owner, state.value);
                owner.resumeWith(state.value);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                onCancel((Throwable) obj);
                return unit;
            default:
                onCancel((Throwable) obj);
                return unit;
        }
    }
}
